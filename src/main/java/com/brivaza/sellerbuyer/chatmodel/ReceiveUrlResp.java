/*
 * Holds one media message as Gson builds it from server JSON, with each snake-case key mapped onto
 * a field through SerializedName. Two getters derive their values instead of returning them as
 * stored: getGeneralType turns the numeric file type into a display category, and getTimeStamp
 * turns seconds into milliseconds. filePath has no annotation, so Gson matches it by its field
 * name.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 描述：媒体消息服务器返回
 * 
 */
public class ReceiveUrlResp implements Serializable {
	private static final long serialVersionUID = 1L;
	@SerializedName("device")
	private int device;
	@SerializedName("ext0")
	private String ext0;
	@SerializedName("fid")
	private String fid;
	/**
	 * 文件路径
	 */
	private String filePath;
	@SerializedName("fname")
	private String fname;// 文件名称
	@SerializedName("ftype")
	private int ftype;// 上传文件类型
	@SerializedName("msg_id")
	private String msg_id;
	@SerializedName("time_stamp")
	private long timeStamp;
	@SerializedName("uid")
	private String uid;
	@SerializedName("url")
	private String url;

	public int getDevice() {
		return device;
	}

	public String getExt0() {
		return ext0;
	}

	public String getFid() {
		return fid;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getFname() {
		return fname;
	}

	public int getFtype() {
		return ftype;
	}

	/**
	 * 通用消息类型
	 */
	public String getGeneralType() {
		// ftype 2 through 6 gives the image label, 101 or 102 gives audio and 20000 gives file.
		// Any other value, including the default 0, gives an empty string; for example, ftype 102
		// returns "音频".
		if ((6 == ftype) || (2 == ftype) || (3 == ftype) || (4 == ftype) || (5 == ftype)) {
			return "图片";
		} else if ((101 == ftype) || (102 == ftype)) {
			return "音频";
		} else if (20000 == ftype) {
			return "文件";
		} else {
			return "";
		}

	}

	public String getMsgId() {
		return msg_id;
	}

	public long getTimeStamp() {
		// The stored value is taken as seconds, and setTimeStamp stores its argument unscaled. So
		// setTimeStamp(5) followed by getTimeStamp() returns 5000.
		return timeStamp * 1000L;
	}

	public String getUid() {
		return uid;
	}

	public String getUrl() {
		return url;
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

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public void setFtype(int ftype) {
		this.ftype = ftype;
	}

	public void setMsgId(String msgId) {
		this.msg_id = msgId;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
