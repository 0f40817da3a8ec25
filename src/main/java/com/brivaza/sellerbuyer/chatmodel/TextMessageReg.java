/*
 * Outgoing text message payload for Gson. Both constructors set device 3, message type 1, the
 * local time in milliseconds and a message id generated from the sender and receiver ids. isResend
 * and isRevice are status flags whose Expose marks them as not serialized. getTime2String formats
 * the stored time for display.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.sellerbuyer.common.MessageIdGenerator;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * 描述：发送消息状态
 * 
 */
public class TextMessageReg implements Serializable {
	private static final long serialVersionUID = 887379937033988481L;

	/***
	 * 内容
	 */
	@SerializedName("content")
	private String content;
	/**
	 * 发送或者接受时设备类型：3
	 */
	@SerializedName("device")
	private int device;
	/**
	 * 接收消息用户id
	 */
	@SerializedName("fid")
	private String fid;
	/**
	 * 消息ID
	 */
	@SerializedName("msg_id")
	private String msg_id;
	/**
	 * 发送消息类型：1(文本)
	 */
	@SerializedName("msg_type")
	private int msg_type;
	/**
	 * 手机时间
	 */
	@SerializedName("time")
	private long time;
	/**
	 * 发送消息用户id
	 */
	@SerializedName("uid")
	private String uid;
	/**
	 * 是否重新发送
	 */
	@Expose(serialize = false)
	private boolean isResend;
	/**
	 * 是否接收的消息
	 */
	@Expose(serialize = false)
	private boolean isRevice;

	/**
	 * The message id is generated last, from the item's uid and fid; content is stored without any
	 * check.
	 */
	public TextMessageReg(FriendMessageItem item, String content) {
		fid = item.getFid();
		uid = item.getUid();
		this.content = content;
		time = System.currentTimeMillis();
		device = 3;
		msg_type = 1;
		isRevice = false;
		// creteMessageId overwrites msg_id, so calling it again after setUid or setFid gives an id
		// for the new pair.
		creteMessageId(item.getUid(), item.getFid());
	}

	/**
	 * 即时聊天
	 * 
	 * @param uid
	 * @param fid
	 * @param content
	 */
	public TextMessageReg(String uid, String fid, String content) {
		this.fid = fid;
		this.uid = uid;
		this.content = content;
		time = System.currentTimeMillis();
		device = 3;
		msg_type = 1;
		isRevice = false;
		// Same order as the item constructor: fields first, then the id from the given uid and
		// fid.
		creteMessageId(uid, fid);
	}

	/**
	 * Whatever MessageIdGenerator returns replaces the current msg_id.
	 */
	public void creteMessageId(String uid, String fid) {
		msg_id = MessageIdGenerator.generateMessageId(uid, fid);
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
		return msg_id;
	}

	public int getMsgType() {
		return msg_type;
	}

	public long getTime() {
		return time;
	}

	public String getTime2String() {
		// The pattern gives year.month.day with a 24-hour hour:minute; seconds are dropped.
		return DateFormatUtil.format(new Date(time), "yyyy.MM.dd HH:mm");
	}

	public String getUid() {
		return uid;
	}

	public boolean isResend() {
		return isResend;
	}

	public boolean isRevice() {
		return isRevice;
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
		this.msg_id = msgId;
	}

	public void setMsg_type(int msgType) {
		this.msg_type = msgType;
	}

	public void setResend(boolean isResend) {
		this.isResend = isResend;
	}

	public void setRevice(boolean isRevice) {
		this.isRevice = isRevice;
	}

	/**
	 * The value is in milliseconds, matching what the constructors take from
	 * System.currentTimeMillis().
	 */
	public void setTime(long time) {
		this.time = time;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
