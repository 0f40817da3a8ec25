/*
 * Outgoing text message whose fields Gson writes under the SerializedName keys. Both constructors
 * do the same setup: sender, recipient, content, the current time in milliseconds, device 3,
 * message type 1 and not-received. They finish by generating msg_id through ChatTextUtil. isResend
 * and isRevice hold local status; their Expose(serialize = false) only takes effect when the Gson
 * instance honours Expose annotations.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.brivaza.framework.util.DateFormatUtil;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * @Description:发送的网络的消息，文字，表情类
 */
public class NetTextMessage implements Serializable {

	/**
	 * A fixed serialVersionUID keeps Java-serialized copies readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 887379937033988481L;
	// 发件人
	@SerializedName("uid")
	private String uid;
	// 收件人
	@SerializedName("fid")
	private String fid;
	// 设备类型 3 安卓
	@SerializedName("device")
	private int device;
	// 信息id
	@SerializedName("msg_id")
	private String msg_id;
	// 消息类型 1文字
	@SerializedName("msg_type")
	private int msg_type;
	// 时间
	@SerializedName("time")
	private long time;
	// 消息内容
	@SerializedName("content")
	private String content;

	// 标识消息的状态 是否是接受到的消息，是否需要重发
	// 是否需要重发
	@Expose(serialize = false)
	private boolean isResend;
	// 标识是否是收到的消息
	@Expose(serialize = false)
	private boolean isRevice;

	/**
	 * The item's uid becomes the sender and its fid the recipient. The id is generated last, from
	 * the same pair.
	 */
	public NetTextMessage(FriendMessageItem mFriendMessageItem, String content) {
		this.fid = mFriendMessageItem.getFid();
		this.uid = mFriendMessageItem.getUid();
		this.content = content;
		// Stored in milliseconds, unlike the received packets, which store seconds and multiply by
		// 1000 only when read.
		this.time = System.currentTimeMillis();
		this.device = 3;
		this.msg_type = 1;
		this.isRevice = false;
		// 创建唯一的随机ID；
		creteMessageId(mFriendMessageItem.getUid(), mFriendMessageItem.getFid());

	}

	public NetTextMessage(String uid,String fid,String content) {
		this.fid = fid;
		this.uid = uid;
		this.content = content;
		this.time = System.currentTimeMillis();
		this.device = 3;
		this.msg_type = 1;
		this.isRevice = false;
		// 创建唯一的随机ID；
		creteMessageId(uid, fid);
	}

	/**
	 * Calling this again replaces msg_id with a new value, because the id contains the current
	 * time and a random part.
	 */
	public void creteMessageId(String uid, String fid) {
		this.msg_id = ChatTextUtil.creteMessageId(uid, fid);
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

	/**
	 * Formats the millisecond time with the pattern year.month.day hour:minute.
	 */
	public String getTime2String() {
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

	public void setMsg_type(int msg_type) {
		this.msg_type = msg_type;
	}

	public void setResend(boolean isResend) {
		this.isResend = isResend;
	}

	public void setRevice(boolean isRevice) {
		this.isRevice = isRevice;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
