/*
 * Gson target for the server's reply carrying stored messages: a result code, a count, and a list
 * of OnLineMessages. Each entry maps the JSON "send_id" to uid and "recv_id" to fid, the same
 * sender/recipient naming the outgoing messages use. Entries store their time stamp as received
 * and convert it to milliseconds when read.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ReceiveOffLinePacket implements Serializable {
	@SerializedName("count")
	private int count;

	@SerializedName("messages")
	private ArrayList<OnLineMessages> messages;

	@SerializedName("result")
	private int result;

	public int getCount() {
		return count;
	}

	public ArrayList<OnLineMessages> getMessages() {
		return messages;
	}

	public int getResult() {
		return result;
	}

	public static final class OnLineMessages implements Serializable
	{
	    private static final long serialVersionUID = 1l;

	    /**
	     * The sender's id; it is stored as uid so entries line up with NetTextMessage and
	     * ReceiveTextPacket.
	     */
	    @SerializedName("send_id")
	    private String uid;

	    @SerializedName("recv_id")
	    private String fid;

	    @SerializedName("device")
	    private int device;

	    @SerializedName("msg_id")
	    private String msgId;

	    @SerializedName("msg_type")
	    private int msgType;

	    @SerializedName("time_stamp")
	    private long timeStamp;

	    @SerializedName("content")
	    private String content;

	    public final String getContent()
	    {
	        return content;
	    }

	    public final int getDevice()
	    {
	        return device;
	    }

	    public final String getFid()
	    {
	        return fid;
	    }

	    public final String getMsgId()
	    {
	        return msgId;
	    }

	    public final int getMsgType()
	    {
	        return msgType;
	    }

	    public final long getTimeStamp()
	    {
	        // The stored value is seconds and is returned in milliseconds, so 1500 becomes
	        // 1,500,000. The long literal keeps the multiplication in long arithmetic.
	        return timeStamp * 1000l;
	    }

	    public final String getUid()
	    {
	        return uid;
	    }

	    public final void setContent(final String content)
	    {
	        this.content = content;
	    }

	    public final void setDevice(final int device)
	    {
	        this.device = device;
	    }

	    public final void setFid(final String fid)
	    {
	        this.fid = fid;
	    }

	    public final void setMsgId(final String msgId)
	    {
	        this.msgId = msgId;
	    }

	    public final void setMsgType(final int msgType)
	    {
	        this.msgType = msgType;
	    }

	    /**
	     * Takes seconds, because the getter multiplies by 1000. Passing getTimeStamp()'s result
	     * back in would scale the value twice.
	     */
	    public final void setTimeStamp(final long timeStamp)
	    {
	        this.timeStamp = timeStamp;
	    }

	    public final void setUid(final String uid)
	    {
	        this.uid = uid;
	    }
	}

}
