/*
 * Gson request that names a message by msg_id together with its original sender (orig_uid) and
 * receiver (orig_fid). The text-response, URL-response and message constructors set uid to the
 * receiver and fix device at 3. The no-arg constructor leaves every field unset, for Gson or the
 * setters to fill.
 */
package com.brivaza.sellerbuyer.chatmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiveMessageNotifyReq implements Serializable {

    @SerializedName("uid")
    private String uid;

    @SerializedName("orig_fid")
    private String orig_fid;

    @SerializedName("orig_uid")
    private String orig_uid;

    @SerializedName("msg_id")
    private String msg_id;

    @SerializedName("device")
    private int device;

    public ReceiveMessageNotifyReq(){

    }

    /**
     * uid and orig_fid both take the response's receiver id, so the two fields are equal after
     * construction.
     */
    public ReceiveMessageNotifyReq(ReceiveTextResp textResp) {
        this.uid = textResp.getFid();
        this.orig_fid = textResp.getFid();
        this.orig_uid = textResp.getUid();
        this.msg_id = textResp.getMsgId();
        this.device = 3;
    }

    public ReceiveMessageNotifyReq(BaseMessage msg) {
        // Here uid is taken from msg.getFid(), the receiver, as the two response-based
        // constructors take it from getFid().
        this.uid = msg.getFid();
        this.orig_fid = msg.getFid();
        this.orig_uid = msg.getUid();
        this.msg_id = msg.getMsgId();
        this.device = 3;
    }

    public ReceiveMessageNotifyReq(ReceiveUrlResp resp){
        this.uid = resp.getFid();
        this.orig_fid = resp.getFid();
        this.orig_uid = resp.getUid();
        this.msg_id = resp.getMsgId();
        this.device = 3;
    }

    public String getUid() {
        return uid;
    }

    public String getOrigFid() {
        return orig_fid;
    }

    public String getOrigUid() {
        return orig_uid;
    }

    public int getDevice() {
        return device;
    }

    public String getMsgId() {
        return msg_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOrigFid(String orig_fid) {
        this.orig_fid = orig_fid;
    }

    public void setOrigUid(String orig_uid) {
        this.orig_uid = orig_uid;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public void setMsgId(String msg_id) {
        this.msg_id = msg_id;
    }

    private static final long serialVersionUID = 1L;
}
