/*
 * Upload request for file, image and voice messages. Factory methods fill sender and receiver from
 * a FriendMessageItem, generate a message id and set the file type code. The image and voice
 * factories start from the file factory and overwrite ftype: 20000 for file, 6 for image, 102 for
 * voice. The voice factory also stores the duration in seconds as ext0. clone copies every field
 * by hand into a new instance, and the copy shares the File reference.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.brivaza.sellerbuyer.common.MessageIdGenerator;

import java.io.File;

/**
 * 描述：文件上传信息类
 * 
 */
public class UrlMessageReq implements Cloneable
{
	/**
	 * 语音时间
	 */
	private String ext0;
	/**
	 * 文件名称
	 */
	private String fname;
	/**
	 * 上传文件类型
	 */
	private int ftype;
	/**
	 * Only the factory methods set this, through MessageIdGenerator; both constructors leave it
	 * null.
	 */
	private String msg_id;
	/**
	 * 发送时间,秒
	 */
	private long time_stamp;
	/**
	 * 文件路径
	 */
	private String url;
	/**
	 * 接收者ID
	 */
	private String fid;
	/**
	 * 发送或接收消息设备:3
	 */
	private int device;
	/**
	 * 发送与否
	 */
	private boolean isSend;
	/**
	 * 发送者ID
	 */
	private String uid;
	/**
	 * 非后台数据
	 */
	private File sendVoiceFile;
	
	/**
	 * 初始化设备类型
	 */
	public UrlMessageReq()
	{
		// uid, fid, msg_id and url stay null and ftype stays 0 until they are set.
		super();
		device = 3;
		isSend = true;
	}
	
	/**
	 * Unlike the factories, this constructor generates no message id and leaves ftype at 0.
	 */
	public UrlMessageReq(FriendMessageItem friendMessageItem)
	{
		super();
		device = 3;
		isSend = true;
		uid = friendMessageItem.getUid();
		fid = friendMessageItem.getFid();
		device = 3;
	}
	
	/**
	 * 文件消息
	 * 
	 * @param friendMessageItem
	 * @param fileName
	 * @param url
	 * @return
	 */
	public static UrlMessageReq createFileUrlMessage(FriendMessageItem friendMessageItem, String fileName, String url)
	{
		// Built with the no-arg constructor, so isSend starts true; setDevice(3) repeats the
		// constructor's value.
		UrlMessageReq urlMessageReq = new UrlMessageReq();
		urlMessageReq.setMsgId(MessageIdGenerator.generateMessageId(friendMessageItem.getUid(),
				friendMessageItem.getFid()));
		urlMessageReq.setDevice(3);
		urlMessageReq.setUid(friendMessageItem.getUid());
		urlMessageReq.setFid(friendMessageItem.getFid());
		urlMessageReq.setFname(fileName);
		urlMessageReq.setUrl(url);
		// 20000 is the code that ReceiveUrlResp.getGeneralType maps to the file label.
		urlMessageReq.setFtype(20000);
		return urlMessageReq;
	}
	
	/**
	 * 图片消息
	 * 
	 * @param fileName
	 * @param url
	 * @return
	 */
	public static UrlMessageReq createImageUrlMessage(FriendMessageItem friendMessageItem, String fileName, String url)
	{
		UrlMessageReq urlMessageReq = createFileUrlMessage(friendMessageItem, fileName, url);
		// 6 falls in the 2 to 6 range that ReceiveUrlResp.getGeneralType maps to the image label.
		urlMessageReq.setFtype(6);
		return urlMessageReq;
	}
	
	/**
	 * 语音消息
	 * 
	 * @param fileName
	 * @param url
	 * @param voiceTime
	 *          毫秒数
	 * @return
	 */
	public static UrlMessageReq createVoiceUrlMessage(FriendMessageItem friendMessageItem, String fileName, String url,
			long voiceTime)
	{
		UrlMessageReq urlMessageReq = createFileUrlMessage(friendMessageItem, fileName, url);
		// 102 is one of the two codes that ReceiveUrlResp.getGeneralType maps to audio.
		urlMessageReq.setFtype(102);
		// Integer division truncates: voiceTime 2999 ms gives "2", and 999 gives "0".
		urlMessageReq.setExt0(String.valueOf(voiceTime / 1000L));
		return urlMessageReq;
	}
	
	/**
	 * The copy is built with the no-arg constructor rather than super.clone, and every constructor
	 * default is then overwritten. sendVoiceFile is shared by reference.
	 */
	@Override
	public UrlMessageReq clone()
	{
		UrlMessageReq urlMessageReq = new UrlMessageReq();
		urlMessageReq.device = this.device;
		urlMessageReq.ext0 = this.ext0;
		urlMessageReq.fid = this.fid;
		urlMessageReq.fname = this.fname;
		urlMessageReq.ftype = this.ftype;
		urlMessageReq.isSend = this.isSend;
		urlMessageReq.msg_id = this.msg_id;
		urlMessageReq.sendVoiceFile = this.sendVoiceFile;
		urlMessageReq.time_stamp = this.time_stamp;
		urlMessageReq.uid = this.uid;
		urlMessageReq.url = this.url;
		return urlMessageReq;
	}
	
	/**
	 * @return 终端类型：3
	 */
	public int getDevice()
	{
		return device;
	}
	
	public String getExt0()
	{
		return ext0;
	}
	
	/**
	 * @return 接收者id
	 */
	public String getFid()
	{
		return fid;
	}
	
	/**
	 * @return 文件名称
	 */
	public String getFname()
	{
		return fname;
	}
	
	/**
	 * @return 上传文件类型
	 */
	public int getFtype()
	{
		return ftype;
	}
	
	public String getMsgId()
	{
		return msg_id;
	}
	
	/**
	 * @return 音频文件
	 */
	public File getSendVoiceFile()
	{
		return sendVoiceFile;
	}
	
	public long getTime_stamp()
	{
		return time_stamp;
	}
	
	/**
	 * @return 发送者id
	 */
	public String getUid()
	{
		return uid;
	}
	
	public String getUrl()
	{
		return url;
	}
	
	public boolean isSend()
	{
		return isSend;
	}
	
	/**
	 * @param device
	 *          终端类型：3
	 */
	public void setDevice(int device)
	{
		this.device = device;
	}
	
	/**
	 * @param ext0
	 *          语音时间
	 */
	public void setExt0(String ext0)
	{
		this.ext0 = ext0;
	}
	
	/**
	 * @param fid
	 *          接收人ID
	 */
	public void setFid(String fid)
	{
		this.fid = fid;
	}
	
	public void setFname(String fname)
	{
		this.fname = fname;
	}
	
	public void setFtype(int ftype)
	{
		this.ftype = ftype;
	}
	
	public void setMsgId(String msgId)
	{
		this.msg_id = msgId;
	}
	
	public void setSend(boolean isSend)
	{
		this.isSend = isSend;
	}
	
	/**
	 * @param sendVoiceFile 设置音频文件
	 */
	public void setSendVoiceFile(File sendVoiceFile)
	{
		this.sendVoiceFile = sendVoiceFile;
	}
	
	/**
	 * Per the field comment the value is in seconds, unlike the millisecond time in
	 * TextMessageReg; no factory sets it, so it stays 0 unless this setter is called.
	 */
	public void setTime_stamp(long time_stamp)
	{
		this.time_stamp = time_stamp;
	}
	
	/**
	 * @param uid
	 *          发送人ID
	 */
	public void setUid(String uid)
	{
		this.uid = uid;
	}
	
	/**
	 * @param url
	 *          上传后返回的路径地址
	 */
	public void setUrl(String url)
	{
		this.url = url;
	}

}
