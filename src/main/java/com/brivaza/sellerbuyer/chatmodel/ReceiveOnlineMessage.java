/*
 * Gson target for a server reply about a message: a user id, a boolean state, a numeric result and
 * the message id. result is compared against MESSAGE_OK and MESSAGE_ERROR.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiveOnlineMessage implements Serializable {
	/**
	 * Reply codes for result: 0 means the message went through, 1 means it failed.
	 */
	public final static int MESSAGE_OK = 0;
	public final static int MESSAGE_ERROR = 1;

	@SerializedName("uid")
	private String uid;

	/**
	 * There is no setter for state, so only Gson fills it.
	 */
	@SerializedName("state")
	private boolean state;

	@SerializedName("result")
	private int result;

	@SerializedName("msg_id")
	private String msgId;

	public String getMsgId() {
		return msgId;
	}

	public int getResult() {
		return result;
	}

	public boolean getState() {
		return state;
	}

	public String getUid() {
		return uid;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
