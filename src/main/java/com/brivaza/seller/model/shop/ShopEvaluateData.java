/*
 * One page of shop reviews: number is the total count and list holds this page's entries. getList
 * never returns null. The nested entry class is named list in lower case, so the field, the getter
 * and the element type all share that name, and ArrayList<list> is a list of review entries. An
 * entry exposes its grade only through isGood, isMid and isBad.
 */
package com.brivaza.seller.model.shop;

import java.util.ArrayList;

/**
 * 店铺评价：评价总数与本页的评价列表
 */
public class ShopEvaluateData {

    private int number;
    private ArrayList<list> list = new ArrayList<list>();

    public int getNumber() {
        return number;
    }

    public ArrayList<list> getList() {
        // The fallback list is new and not stored, so adding to it does not change the page.
        return list == null ? new ArrayList<list>() : list;
    }

    /**
     * 一条评价。grade 与下单评价时的等级相同：3 好评，2 中评，1 差评。
     */
    public static class list {

        private int orderId;
        private String userName = "";
        private String portrait = "";
        private String creditImage = "";
        private String comment = "";
        private String addComment = "";
        private String sellerReply = "";
        private long dateLine;
        private int grade;

        public int getOrderId() {
            return orderId;
        }

        public String getUserName() {
            return userName;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getCreditImage() {
            return creditImage;
        }

        public String getComment() {
            return comment;
        }

        /**
         * The only null-guarded text getter of an entry; the others return the raw field.
         */
        public String getAddComment() {
            return addComment == null ? "" : addComment;
        }

        public String getSellerReply() {
            return sellerReply;
        }

        /**
         * The only setter on an entry, so sellerReply is the one field the local copy can change.
         */
        public void setSellerReply(String sellerReply) {
            this.sellerReply = sellerReply;
        }

        public long getDateLine() {
            return dateLine;
        }

        /**
         * A grade outside 1 to 3, such as 0 when unset, makes all three tests false.
         */
        public boolean isGood() {
            return grade == 3;
        }

        public boolean isMid() {
            return grade == 2;
        }

        public boolean isBad() {
            return grade == 1;
        }
    }
}
