/*
 * Gson target for an incoming text message: sender uid, recipient fid, device, msg_id, a cmd
 * string, message type, time stamp and content. ChatTextUtil.sendOkRecevieMessage reads the uid,
 * fid and msg_id from it to build the matching receipt.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiveTextPacket implements Serializable {

	@SerializedName("uid")
	private String uid;

	@SerializedName("fid")
	private String fid;

	@SerializedName("device")
	private int device;

	@SerializedName("msg_id")
	private String msgId;

	@SerializedName("cmd")
	private String cmd;
	
	@SerializedName("msg_type")
	private int msgType;

	@SerializedName("time_stamp")
	private long timeStamp;

	@SerializedName("content")
	private String content;

	public String getCmd() {
		return cmd;
	}

	public String getContent() {
		return content;
	}

	public int getDevice() {
		return device;
	}

	public String getFid() {
		return fid;
	}

	public String getMsgId() {
		return msgId;
	}

	public int getMsgType() {
		return msgType;
	}

	public long getTimeStamp() {
		// The stored stamp is seconds and is returned in milliseconds. Because timeStamp is a
		// long, the product is computed as a long, so 1500 yields 1,500,000.
		return timeStamp*1000;
	}

	public String getUid() {
		return uid;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setDevice(int device) {
		this.device = device;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	/**
	 * Expects seconds, matching the JSON, since getTimeStamp multiplies by 1000 on every read.
	 */
	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
