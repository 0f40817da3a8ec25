/*
 * Describes one fan. FansInfo wraps a page of fans, read from the info key, together with a total
 * count. Some JSON keys map to differently named fields: id to customerId, nickName to trueName,
 * startoverNum to userRank. getPortrait, getTrueName and getUserName turn null into "" and store
 * it back, while getMobile and getRegionName return the field as is.
 */
package com.brivaza.seller.model.shop;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 粉丝
 */
public class Fans {

    public static class FansInfo {

        /**
         * Public field read directly; it is null when the info key is absent.
         */
        @SerializedName("info")
        public ArrayList<Fans> fansList;
        public int total;

    }

    /**
     * Returned as received, with no unit conversion here.
     */
    private long addTime;
    public long getAddTime() {
        return addTime;
    }

    @SerializedName("id")
    private int customerId = 0;

    private String mobile = "";

    private String portrait = "";

    private String regionName;

    /** 真实姓名 */
    @SerializedName("nickName")
    private String trueName;

    /** 粉丝类型，1-客户，2-采购商 */
    private int type = 0;

    /** uid */
    private int userId;

    private String userName;

    /** 会员等级 */
    @SerializedName("startoverNum")
    private int userRank;

    public int getCustomerId() {
        return customerId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPortrait() {
        if (portrait == null) {
            portrait = "";
        }
        return portrait;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getTrueName() {
        if (trueName == null) {
            trueName = "";
        }
        return trueName;
    }

    public int getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        if (userName == null) {
            userName = "";
        }
        return userName;
    }

    public int getUserRank() {
        return userRank;
    }

    public boolean isCustomer() {
        // Only type 1 counts; the default 0 and type 2 both give false.
        return type == 1;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public void setType(int type) {
        this.type = type;
    }

}
