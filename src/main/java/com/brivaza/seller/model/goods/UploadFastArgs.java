/*
 * Argument bundle for a fast goods upload: category id, goods id, name and number, image list,
 * permission, price tiers, val_ids, weight, and selected and custom color and size lists.
 * UploadGoods stores it as JSON text through Gson and decodes it again, so these field names
 * become the stored JSON keys. Any rename breaks the reading of rows already saved. The nested
 * Permission and Price are Serializable like the outer class, so a whole instance can also pass
 * through Java serialization.
 */
package com.brivaza.seller.model.goods;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;

public class UploadFastArgs implements Serializable {

    /**
     * Both flags default to "1" for an instance created with new or by Gson's use of the implicit
     * no-arg constructor. level and tag stay null, and are left out of default Gson output, until
     * set.
     */
    public static class Permission implements Serializable {

        private String all_customer = "1";

        private String is_permission = "1";

        private ArrayList<String> level;

        private ArrayList<String> tag;

        public String getAll_customer() {
            return all_customer;
        }

        public String getIs_permission() {
            return is_permission;
        }

        public ArrayList<String> getLevel() {
            return level;
        }

        public ArrayList<String> getTag() {
            return tag;
        }

        public void setAll_customer(String all_customer) {
            this.all_customer = all_customer;
        }

        public void setIs_permission(String is_permission) {
            this.is_permission = is_permission;
        }

        public void setLevel(ArrayList<String> level) {
            this.level = level;
        }

        public void setTag(ArrayList<String> tag) {
            this.tag = tag;
        }

    }

    @DatabaseTable
    public static class Price implements Serializable {

        private String lower_limit;

        private String price;

        public Price() {

        }

        public Price(String lower_limit, String price) {
            this.lower_limit = lower_limit;
            this.price = price;
        }

        public String getLower_limit() {
            return lower_limit;
        }

        public String getPrice() {
            return price;
        }

        public void setLower_limit(String lower_limit) {
            this.lower_limit = lower_limit;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    private String cate_id;

    /**
     * Starts as "0" rather than null, so it always appears in Gson output unless set to null.
     */
    private String goods_id = "0";

    private String goods_name;

    private String goods_number;

    private ArrayList<String> imgs;

    private Permission permission;

    private ArrayList<Price> price;

    /**
     * Null, like any unset object field. Gson omits null fields by default, so val_ids is absent
     * from the JSON until a list is set.
     */
    private ArrayList<String> val_ids = null;

    /**
     * Weight is text, defaulting to "0".
     */
    private String weight = "0";

    /**
     * Neither the selected nor the custom color and size lists are initialized, so each stays null
     * and is omitted from default Gson output until set.
     */
    private ArrayList<String> selected_color;

    private ArrayList<String> selected_size;

    private ArrayList<String> custom_color;

    private ArrayList<String> custom_size;

    public String getCate_id() {
        return cate_id;
    }

    public ArrayList<String> getCustom_color() {
        return custom_color;
    }

    public ArrayList<String> getCustom_size() {
        return custom_size;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_number() {
        return goods_number;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public Permission getPermission() {
        return permission;
    }

    public ArrayList<Price> getPrice() {
        return price;
    }

    public ArrayList<String> getSelected_color() {
        return selected_color;
    }

    public ArrayList<String> getSelected_size() {
        return selected_size;
    }

    public ArrayList<String> getVal_ids() {
        return val_ids;
    }

    public String getWeight() {
        return weight;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public void setCustom_color(ArrayList<String> custom_color) {
        this.custom_color = custom_color;
    }

    public void setCustom_size(ArrayList<String> custom_size) {
        this.custom_size = custom_size;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_number(String goods_number) {
        this.goods_number = goods_number;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    public void setPrice(ArrayList<Price> price) {
        this.price = price;
    }

    public void setSelected_color(ArrayList<String> selected_color) {
        this.selected_color = selected_color;
    }

    public void setSelected_size(ArrayList<String> selected_size) {
        this.selected_size = selected_size;
    }

    public void setVal_ids(ArrayList<String> val_ids) {
        this.val_ids = val_ids;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
