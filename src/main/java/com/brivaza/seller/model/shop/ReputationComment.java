/*
 * Holds one store review: time, content, reviewer data, an optional reply, four sub-scores and an
 * average. The three compareWith methods each order two comments by one field and return -1, 0 or
 * 1, the form a Comparator expects. getS1 to getS4 return the style, cost-performance, sincerity
 * and constancy scores, in that order.
 */
package com.brivaza.seller.model.shop;

import com.google.gson.annotations.SerializedName;

public class ReputationComment {

    private long addTime; // 评论时间 -- TimeStamp
    private int assessId; // 评价ID
    private String content; // 评论内容
    private String portrait; // 头像

    private String region; // 区域

    @SerializedName("replyContent")
    private String reply; // 回复内容

    /** 款式描述 */
    @SerializedName("styleScore")
    private float styleScore;
    /** 性价比 */
    @SerializedName("costPerformanceScore")
    private float costPerformanceScore;
    /** 诚信程度 */
    @SerializedName("sincerityScore")
    private float sincerityScore;
    /** 服务态度 */
    @SerializedName("constancyScore")
    private float constancyScore;

    private int startoverNum; // 等级

    private float total; // 平均分

    private int userId; // uid

    private String userName; // 用户名

    public int compareWithAddTime(ReputationComment another) {
        // Orders by ascending addTime; swapping the arguments puts the newest first.
        if (addTime < another.addTime) {
            return -1;
        }
        if (addTime > another.addTime) {
            return 1;
        }
        return 0;
    }

    public int compareWithStartoverNum(ReputationComment another) {
        if (startoverNum < another.startoverNum) {
            return -1;
        }
        if (startoverNum > another.startoverNum) {
            return 1;
        }
        return 0;
    }

    public int compareWithTotal(ReputationComment another) {
        // Compares floats with < and >, so a NaN total compares as equal to every other total.
        if (total < another.total) {
            return -1;
        }
        if (total > another.total) {
            return 1;
        }
        return 0;
    }

    public long getAddTime() {
        return addTime;
    }

    public int getAssessId() {
        return assessId;
    }

    public String getContent() {
        return content;
    }

    public String getPortrait() {
        // Stores "" back, so later calls and direct field reads see an empty string instead of
        // null.
        if (portrait == null) {
            portrait = "";
        }
        return portrait;
    }

    public String getRegion() {
        return region;
    }

    public String getReply() {
        if (reply == null) {
            reply = "";
        }
        return reply;
    }

    public float getS1() {
        return styleScore;
    }

    public float getS2() {
        return costPerformanceScore;
    }

    public float getS3() {
        return sincerityScore;
    }

    public float getS4() {
        return constancyScore;
    }

    public int getStartoverNum() {
        return startoverNum;
    }

    public float getTotal() {
        return total;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        // Returns "" for null without storing it.
        return userName == null ? "" : userName;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

}
