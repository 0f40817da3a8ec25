/*
 * Chat message that points to a file by URL instead of carrying text. It is used for images and
 * voice recordings. The two factories fill sender and recipient from a FriendMessageItem, then set
 * the file name, a type code and the URL, and generate msg_id in the same format as text messages.
 * Voice messages also store their duration in seconds in ext0. The plain constructors leave the id
 * unset.
 */
package com.brivaza.sellerbuyer.chatmodel;

import java.io.File;

public class NetUrlMessage {

	/**
	 * Codes 2 to 4 are image formats. 101 and 102 are custom audio codes; voice messages use 102.
	 */
	public static final int FILE_TYPE_BMP = 2;
	public static final int FILE_TYPE_JPG = 3;
	public static final int FILE_TYPE_PNG = 4;
    //自定义为音频文件
	public static final int FILE_TYPE_MP3 = 101;
    //自定义为声音编码
    public static final int FILE_TYPE_SPEEX = 102;

	private String msg_id;// 消息ID:

	private String fname;// 文件名

	private int ftype;// 文件类型:2BMP，3JPG, 4PNG

	private String ext0;// 扩展字段

	private String url;// 文件URL

	private int device = 3;// 设备类型，3：Android

	private String uid;// 发送消息用户的ID

	private String fid;// 接收消息用户的ID

	/**
	 * Neither the constructors nor the factories set this, so it stays 0 until setTime_stamp is
	 * called.
	 */
	private long time_stamp;

	/**
	 * Starts true for every new message; only setSend changes it.
	 */
	private boolean isSend = true;

	/**
	 * The local voice file, kept alongside the URL; no factory fills it.
	 */
	private File sendVoiceFile;// 发送的语音文件

	public NetUrlMessage() {
		super();
	}

	/**
	 * This constructor sets only the sender, recipient and device, so msg_id and the file fields
	 * stay null until set; creteMessageId has to be called separately.
	 */
	public NetUrlMessage(FriendMessageItem mFriendMessageItem) {
		this.uid = mFriendMessageItem.getUid();
		this.fid = mFriendMessageItem.getFid();
		this.device = 3;
	}

    /**
     * 创建图片的 url messge
     * @param mFriendMessageItem
     * @param fName
     * @param url
     * @return
     */
	public static NetUrlMessage createImageUrlMessage(FriendMessageItem mFriendMessageItem,
                                                      String fName, String url) {
		NetUrlMessage netUrlMessage = new NetUrlMessage();
		netUrlMessage.setDevice(3);
		netUrlMessage.setUid(mFriendMessageItem.getUid());
		netUrlMessage.setFid(mFriendMessageItem.getFid());
		netUrlMessage.setFname(fName);
		// Every image message is tagged FILE_TYPE_PNG, whatever the extension of fName.
		netUrlMessage.setFtype(FILE_TYPE_PNG);
		netUrlMessage.setUrl(url);
		// 生成messageID
		netUrlMessage.creteMessageId(mFriendMessageItem.getUid(),
				mFriendMessageItem.getFid());

		return netUrlMessage;
	}

    /**
     * 创建声音的url message
     * @param mFriendMessageItem
     * @param fName
     * @param url
     * @param duration
     * @return
     */
	public static NetUrlMessage createVoiceUrlMessage(FriendMessageItem mFriendMessageItem,
                                                      String fName, String url, long duration) {
		NetUrlMessage netUrlMessage = new NetUrlMessage();
		netUrlMessage.setDevice(3);
		netUrlMessage.setUid(mFriendMessageItem.getUid());
		netUrlMessage.setFid(mFriendMessageItem.getFid());
		netUrlMessage.setFname(fName);
		// 声音类型
		netUrlMessage.setFtype(FILE_TYPE_SPEEX);
		netUrlMessage.setUrl(url);
		// 持续时间， 单位为s
		netUrlMessage.setExt0(String.valueOf(duration / 1000));
		// 生成messageID
		netUrlMessage.creteMessageId(mFriendMessageItem.getUid(), mFriendMessageItem.getFid());

		return netUrlMessage;
	}

	/**
	 * Same format as ChatTextUtil.creteMessageId: "M-3-uid-fid-millis-" plus a four-digit random
	 * number.
	 */
	public void creteMessageId(String uid, String fid) {
		msg_id = ChatTextUtil.creteMessageId(uid, fid);
	}

	public int getDevice() {
		return device;
	}

	public String getExt0() {
		return ext0;
	}

	public String getFid() {
		return fid;
	}

	public String getFname() {
		return fname;
	}

	public int getFtype() {
		return ftype;
	}

	public String getMsgId() {
		return msg_id;
	}

	public File getSendVoiceFile() {
		return sendVoiceFile;
	}

	public long getTime_stamp() {
		return time_stamp;
	}

	public String getUid() {
		return uid;
	}

	public String getUrl() {
		return url;
	}

	public boolean isSend() {
		return isSend;
	}

	public void setDevice(int device) {
		this.device = device;
	}

	public void setExt0(String ext0) {
		this.ext0 = ext0;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public void setFtype(int ftype) {
		this.ftype = ftype;
	}

	public void setMsgId(String msg_id) {
		this.msg_id = msg_id;
	}

	public void setSend(boolean isSend) {
		this.isSend = isSend;
	}

	public void setSendVoiceFile(File sendVoiceFile) {
		this.sendVoiceFile = sendVoiceFile;
	}

	public void setTime_stamp(long time_stamp) {
		this.time_stamp = time_stamp;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
