/*
 * Carries the server reply to a sent message, filled by Gson from the msg_id, result and state
 * keys; result is compared against MESSAGE_OK or MESSAGE_ERROR.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：发送消息响应
 * 
 */
public class SendMessageResp implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 返回消息的成功信息
	 */
	public static final int MESSAGE_OK = 0;
	/**
	 * 返回消息的错误信息
	 */
	public static final int MESSAGE_ERROR = 1;

	@SerializedName("msg_id")
	private String msgId;
	@SerializedName("result")
	private int result;
	/**
	 * No setter exists, so only deserialization sets state; it is false otherwise.
	 */
	@SerializedName("state")
	private boolean state;

	/**
	 * 
	 * @return 返回消息ID
	 */
	public String getMsgId() {
		return msgId;
	}

	/**
	 * 
	 * @return 发送结果：{@link #MESSAGE_OK} 或 {@link #MESSAGE_ERROR}
	 */
	public int getResult() {
		return result;
	}

	public boolean getState() {
		return state;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setResult(int result) {
		this.result = result;
	}
}
