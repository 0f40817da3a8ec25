/*
 * Gson model of one entry in OffMessageResp, which MessageContent's offline constructor turns into
 * a row. send_id maps to uid and recv_id to fid, so uid holds the sender. For image and voice
 * codes, content packs the file name, address and extension info joined by "@@@".
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class OffMessageResp$OffMessage implements Serializable
{

	@SerializedName("send_id")
    private String uid;

    @SerializedName("recv_id")
    private String fid;

    @SerializedName("content")
    private String content;

    @SerializedName("msg_type")
    private int msgType;

    @SerializedName("msg_id")
    private String msgId;

    @SerializedName("time_stamp")
    private long timeStamp;

    @SerializedName("device")
    private int device;
    private static final long serialVersionUID = 1L;

    public OffMessageResp$OffMessage()
    {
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

    /**
     * Multiplies the stored value by 1000, while setTimeStamp stores the raw value, so setting 5
     * reads back as 5000.
     */
    public long getTimeStamp() {
        return 1000L * timeStamp;
    }

    public String getUid() {
        return uid;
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

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
