/*
 * Gson model of an incoming text message, holding the sender uid, receiver fid, a command string,
 * content, msg_type, msg_id, time_stamp and device. MessageContent builds a row from it, and
 * ReceiveMessageNotifyReq builds a request from its ids.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiveTextResp implements Serializable {

    @SerializedName("uid")
    private String uid;

    @SerializedName("fid")
    private String fid;

    @SerializedName("cmd")
    private String cmd;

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

    /**
     * Multiplies the wire value by 1000. MessageContent stores the result as time, and
     * getTimeString reads it as milliseconds. setTimeStamp keeps the raw value, so setting 5 reads
     * back as 5000.
     */
    public long getTimeStamp() {
        return 1000L * timeStamp;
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

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    private static final long serialVersionUID = 1L;
}
