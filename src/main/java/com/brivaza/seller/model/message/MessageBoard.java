/*
 * Message-board entry: a question with its id, time and author (id, nickname, photo), a real-name
 * flag, and a list of answer texts, all mapped from snake_case keys via @SerializedName. Every
 * value is held as a string, ids and creation time included, and nothing here parses them. Every
 * field is a String or an ArrayList of Strings, so an instance can be written with Java
 * serialization as the class declares.
 */
package com.brivaza.seller.model.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 消息留言数据模型
 *
 */
public class MessageBoard implements Serializable {

    /**
     * Fixed at 1, so serialized data stays readable across compatible field changes. Changing it
     * makes older serialized instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    public static final int STATUS_DELETE = 1;

    /**
     * The real-name flag is compared as this string by isRealName, not stored as a boolean.
     */
    public static final String TYPE_REAL_NAME = "1";

    /**
     * 回复内容
     */
    @SerializedName("a_content")
    private ArrayList<String> answerContent;

    /**
     * 是不是实名制
     */
    @SerializedName("is_true_name")
    private String isTrueName;

    /**
     * 留言内容
     */
    @SerializedName("q_content")
    private String leaveContent;

    /***
     * 留言的ID
     */
    @SerializedName("gf_id")
    private String leaveId;

    /**
     * 留言的创建时间
     */
    @SerializedName("created_time")
    private String leaveTime;

    /**
     * 留言用户的ID
     */
    @SerializedName("user_id")
    private String leaveUserId;

    /**
     * 用户昵称用于显示
     */
    @SerializedName("nick_name")
    private String nickName;

    /**
     * 用户头像
     */
    @SerializedName("user_photo")
    private String userPhoto;

    /**
     * @return answerContent
     */
    public ArrayList<String> getAnswerContent() {
        // Returns the list itself, not a copy, so a caller's changes to it show up in this object.
        return answerContent;
    }

    /**
     * @return isTrueName
     */
    public String getIsTrueName() {
        return isTrueName;
    }

    /**
     * @return leaveContent
     */
    public String getLeaveContent() {
        return leaveContent;
    }

    /**
     * @return leaveId
     */
    public String getLeaveId() {
        return leaveId;
    }

    /**
     * @return leaveTime
     */
    public String getLeaveTime() {
        // The raw string as delivered, with no date parsing here.
        return leaveTime;
    }

    /**
     * @return leaveUserId
     */
    public String getLeaveUserId() {
        return leaveUserId;
    }

    /**
     * @return nickName
     */
    public String getNickName() {
        return nickName;
    }

    /**
     * @return userPhoto
     */
    public String getUserPhoto() {
        return userPhoto;
    }

    /**
     * 是否实名
     *
     */
    public boolean isRealName() {
        // Calling equals on the constant makes a null isTrueName give false instead of throwing.
        // Any value other than exactly "1", such as "0" or " 1", also gives false.
        return TYPE_REAL_NAME.equals(isTrueName);
    }

    /**
     * @param answerContent
     *            要设置的 answerContent
     */
    public void setAnswerContent(final ArrayList<String> answerContent) {
        this.answerContent = answerContent;
    }

    /**
     * @param isTrueName
     *            要设置的 isTrueName
     */
    public void setIsTrueName(final String isTrueName) {
        this.isTrueName = isTrueName;
    }

    /**
     * @param leaveContent
     *            要设置的 leaveContent
     */
    public void setLeaveContent(final String leaveContent) {
        this.leaveContent = leaveContent;
    }

    /**
     * @param leaveId
     *            要设置的 leaveId
     */
    public void setLeaveId(final String leaveId) {
        this.leaveId = leaveId;
    }

    /**
     * @param leaveTime
     *            要设置的 leaveTime
     */
    public void setLeaveTime(final String leaveTime) {
        this.leaveTime = leaveTime;
    }

    /**
     * @param leaveUserId
     *            要设置的 leaveUserId
     */
    public void setLeaveUserId(final String leaveUserId) {
        this.leaveUserId = leaveUserId;
    }

    /**
     * @param nickName
     *            要设置的 nickName
     */
    public void setNickName(final String nickName) {
        this.nickName = nickName;
    }

    /**
     * @param userPhoto
     *            要设置的 userPhoto
     */
    public void setUserPhoto(final String userPhoto) {
        this.userPhoto = userPhoto;
    }

}
