/*
 * Receipt returned after a text packet arrives, serialized by Gson under its SerializedName keys.
 * ChatTextUtil.sendOkRecevieMessage fills it with the receiving user as uid, the original sender
 * and recipient, the received msg_id and device 3, so the receipt refers back to that exact
 * message.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiveOkPaceket implements Serializable {

	// 收到消息的用户的信息ID
	@SerializedName("uid")
	private String uid;

	// 设备类型，3是安卓
	@SerializedName("device")
	private int device;

	// 收到的消息发送用户的
	@SerializedName("orig_uid")
	private String orig_uid;

	// 发送到用户
	@SerializedName("orig_fid")
	private String orig_fid;

	// 消息ID
	@SerializedName("msg_id")
	private String msg_id;

	public int getDevice() {
		return device;
	}

	public String getMsgId() {
		return msg_id;
	}

	public String getOrigFid() {
		return orig_fid;
	}

	public String getOrigUid() {
		return orig_uid;
	}

	public String getUid() {
		return uid;
	}

	public void setDevice(int device) {
		this.device = device;
	}

	public void setMsgId(String msgId) {
		this.msg_id = msgId;
	}

	public void setOrigFid(String origFid) {
		this.orig_fid = origFid;
	}

	public void setOrigUid(String origUid) {
		this.orig_uid = origUid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
