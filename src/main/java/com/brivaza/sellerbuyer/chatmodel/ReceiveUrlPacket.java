/*
 * Gson-mapped packet for an incoming file or media message. Each field is filled from the JSON key
 * named in its annotation, and the ReceiveUrlPacket constructor of TestMessageContent copies the
 * fields into a stored message, swapping uid and fid.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiveUrlPacket implements Serializable
{
	@SerializedName("device")
	private int device;
	@SerializedName("ext0")
	private String ext0;
	@SerializedName("fid")
	private String fid;
	/**
	 * Has no annotation, so Gson reads and writes it under its own field name, filePath.
	 */
	private String filePath;
	@SerializedName("fname")
	private String fname;
	@SerializedName("ftype")
	private int ftype;
	@SerializedName("msg_id")
	private String msg_id;
	/**
	 * Held exactly as parsed from time_stamp; only the getter converts units.
	 */
	@SerializedName("time_stamp")
	private long timeStamp;
	@SerializedName("uid")
	private String uid;
	@SerializedName("url")
	private String url;

	public int getDevice()
	{
		return this.device;
	}

	public String getExt0()
	{
		return this.ext0;
	}

	public String getFid()
	{
		return this.fid;
	}

	public String getFilePath()
	{
		return this.filePath;
	}

	public String getFname()
	{
		return this.fname;
	}

	public int getFtype()
	{
		return this.ftype;
	}

	public String getMsgId()
	{
		return this.msg_id;
	}

	// the stored stamp is in seconds; returned in milliseconds
	public long getTimeStamp()
	{
		return this.timeStamp * 1000;
	}

	public String getUid()
	{
		return this.uid;
	}

	public String getUrl()
	{
		return this.url;
	}

	public void setDevice(int device)
	{
		this.device = device;
	}

	public void setExt0(String ext0)
	{
		this.ext0 = ext0;
	}

	public void setFid(String fid)
	{
		this.fid = fid;
	}

	public void setFilePath(String filePath)
	{
		this.filePath = filePath;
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

	/**
	 * Takes seconds, the unit getTimeStamp assumes: storing 5 makes getTimeStamp return 5000, so
	 * passing milliseconds would scale them a second time.
	 */
	public void setTimeStamp(long timeStamp)
	{
		this.timeStamp = timeStamp;
	}

	public void setUid(String uid)
	{
		this.uid = uid;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}
}
