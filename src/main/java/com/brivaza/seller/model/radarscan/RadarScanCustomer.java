/*
 * Result of a radar scan: the customers found, each with profile fields and tags, plus tag counts
 * across them. The list getters never return null. When a field was set to null they hand back a
 * fresh empty list that is not stored, so anything added to that list is lost. Customer carries a
 * select flag that the screen toggles, and Tag counts can be rewritten in place through setNum.
 */
package com.brivaza.seller.model.radarscan;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达扫描结果：扫到的客户与客户标签统计
 */
public class RadarScanCustomer {

    private List<Customer> members = new ArrayList<Customer>();
    private List<Tag> tags = new ArrayList<Tag>();

    public List<Customer> getMembers() {
        return members == null ? new ArrayList<Customer>() : members;
    }

    public List<Tag> getTags() {
        return tags == null ? new ArrayList<Tag>() : tags;
    }

    /**
     * 扫到的一个客户。select 只在本地记录是否勾选。
     */
    public static class Customer {

        private int user_id;
        private String realName = "";
        private String mobile = "";
        private String portrait = "";
        private String province = "";
        private String city = "";
        private String identity = "";
        private String amount = "";
        private String quantity = "";
        private List<String> myTags = new ArrayList<String>();
        /**
         * Marked transient, so it is left out of the serialized form; every newly built Customer
         * starts unselected.
         */
        private transient boolean select;

        public int getUser_id() {
            return user_id;
        }

        public String getRealName() {
            return realName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPortrait() {
            return portrait;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getIdentity() {
            return identity;
        }

        public String getAmount() {
            return amount;
        }

        public String getQuantity() {
            return quantity;
        }

        public List<String> getMyTags() {
            // Same null rule as the outer getters: a null field yields a new, unsaved empty list.
            return myTags == null ? new ArrayList<String>() : myTags;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * 客户标签及带此标签的人数
     */
    public static class Tag {

        private String name = "";
        private int num;

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        /**
         * The only mutator on Tag; it changes the count held by this object without touching the
         * customers' myTags.
         */
        public void setNum(int num) {
            this.num = num;
        }
    }
}
