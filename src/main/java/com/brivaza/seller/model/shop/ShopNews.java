/*
 * Shop activity feed: today's visits and new fans as strings, plus a list of Dynamic entries.
 * getDynamic never returns null. Each Dynamic records who acted, on which goods or order, and
 * when. isCustomer and customerId can be changed after the entry is built. duration stays null
 * until the list fills it while grouping by date.
 */
package com.brivaza.seller.model.shop;

import java.util.ArrayList;

/**
 * 店铺动态：今日访问、今日新增粉丝和动态列表
 */
public class ShopNews {

    /**
     * The counts start as the text "0" rather than empty, so they show zero when never set.
     */
    private String todayVisit = "0";
    private String newFans = "0";
    private ArrayList<Dynamic> dynamic = new ArrayList<Dynamic>();

    public String getTodayVisit() {
        return todayVisit;
    }

    public String getNewFans() {
        return newFans;
    }

    public ArrayList<Dynamic> getDynamic() {
        return dynamic == null ? new ArrayList<Dynamic>() : dynamic;
    }

    /**
     * 一条动态。addTime 以秒计；duration 由列表按日期分组时填写。
     */
    public static class Dynamic {

        /**
         * In seconds: multiply by 1000 before building a java.util.Date.
         */
        private long addTime;
        private String type = "";
        private String userId = "";
        private String userName = "";
        private String image = "";
        private String region = "";
        private String content = "";
        private String gsId = "";
        private String gsName = "";
        private String gsImg = "";
        private String orderId = "";
        /**
         * Read through getIsCustomer and written through setIsCustomer, not the usual isCustomer
         * getter; renaming either breaks callers that use these names.
         */
        private boolean isCustomer;
        private int customerId;
        /**
         * No default, unlike the other strings, so it is null until setDuration runs.
         */
        private String duration;

        public long getAddTime() {
            return addTime;
        }

        public String getType() {
            return type;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getImage() {
            return image;
        }

        public String getRegion() {
            return region;
        }

        public String getContent() {
            return content;
        }

        public String getGsId() {
            return gsId;
        }

        public String getGsName() {
            return gsName;
        }

        public String getGsImg() {
            return gsImg;
        }

        public String getOrderId() {
            return orderId;
        }

        public boolean getIsCustomer() {
            return isCustomer;
        }

        public void setIsCustomer(boolean isCustomer) {
            this.isCustomer = isCustomer;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
