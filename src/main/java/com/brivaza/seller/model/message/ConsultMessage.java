/*
 * One consultation message: the inquiry text, type, time and date, an optional reply, and the
 * product it concerns under the keys gsid, gsName and gsImg. Buyer name, portrait and rank, and
 * the seller portrait, are per-message fields. ConsultMessageSession.trim overwrites them from
 * session-level values. Several string fields start as "" and goodId as 0, so an instance missing
 * them reads as empty rather than null.
 */
package com.brivaza.seller.model.message;

import com.google.gson.annotations.SerializedName;

/**
 * 咨询消息实体
 *
 */
public class ConsultMessage {

    private int duration;

    @SerializedName("gsid")
    private int goodId = 0;

    @SerializedName("gsName")
    private String goodName;

    @SerializedName("gsImg")
    private String goodImg = "";

    private String inquireContent;

    private String inquireDate = "";

    private long inquireTime;

    private int inquireType;

    private String portrait = "";

    private String replyContent = "";
    private int replyType;
    /**
     * 消息ID
     */
    private int rid;
    /**
     * 卖家头像
     */
    private String sellerPortrait = "";
    /**
     * Starts at 1 and changes only through setType. Nothing in this class reads it to choose
     * behaviour.
     */
    private int type = 1;
    private String userName;
    private int userId;
    /**
     * ConsultMessageSession.trim sets this to the session's rank (read there from the startoverNum
     * key), replacing any value already here.
     */
    private int userRank;
    public int getDuration() {
        return duration;
    }
    public int getGoodId() {
        return goodId;
    }

    public String getGoodImg() {
        return goodImg;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getInquireContent() {
        return inquireContent;
    }

    public String getInquireDate() {
        return inquireDate;
    }

    public long getInquireTime() {
        return inquireTime;
    }

    public int getInquireType() {
        return inquireType;
    }

    public String getPortrait() {
        // A null portrait, for instance after setPortrait(null), is replaced by "" and stored
        // back. Later reads and the field itself then stay non-null, so this getter changes the
        // object.
        if (portrait == null) {
            portrait = "";
        }
        return portrait;
    }

    public String getReplyContent() {
        // Same null-to-"" replacement as getPortrait, also written back into the field.
        if (replyContent == null) {
            replyContent = "";
        }
        return replyContent;
    }

    public int getReplyType() {
        return replyType;
    }

    public int getRid() {
        return rid;
    }

    public String getSellerPortrait() {
        return sellerPortrait;
    }

    public int getType() {
        return type;
    }
    public int getUserId() {
        return userId;
    }
    public String getUserName() {
        return userName;
    }

    public int getUserRank() {
        return userRank;
    }

    public void setDuration(final int duration) {
        this.duration = duration;
    }

    public void setGoodId(final int goodId) {
        this.goodId = goodId;
    }

    public void setGoodImg(final String goodImg) {
        this.goodImg = goodImg;
    }

    public void setGoodName(final String goodName) {
        this.goodName = goodName;
    }

    public void setInquireContent(final String inquireContent) {
        this.inquireContent = inquireContent;
    }

    public void setInquireDate(final String inquireDate) {
        this.inquireDate = inquireDate;
    }

    public void setInquireTime(final long inquireTime) {
        this.inquireTime = inquireTime;
    }

    public void setInquireType(final int inquireType) {
        this.inquireType = inquireType;
    }

    public void setPortrait(final String portrait) {
        this.portrait = portrait;
    }

    public void setReplyContent(final String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyType(final int replyType) {
        this.replyType = replyType;
    }

    public void setRid(final int rid) {
        this.rid = rid;
    }

    public void setSellerPortrait(final String sellerPortrait) {
        this.sellerPortrait = sellerPortrait;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public void setUserId(final int userId) {
        this.userId = userId;
    }

    public void setUserName(final String userName) {
        this.userName = userName;
    }

    public void setUserRank(final int userRank) {
        this.userRank = userRank;
    }

}
