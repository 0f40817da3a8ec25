/*
 * Holds one property key (id, rel style, value) with its candidate values in prop_vals and a
 * separate selectedList of chosen values. The nested Prop_vals uses Gson annotations to read the
 * JSON keys "extends" and "cate_val_id" into its fields. Both classes override equals to compare
 * by id, so ArrayList methods such as contains, indexOf and remove match entries by id rather than
 * by object identity.
 */
package com.brivaza.seller.model.goods;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PropKeyValInfo {

    private String key_id;

    private String key_rel_style;

    private String key_value;

    private ArrayList<Prop_vals> prop_vals;

    /**
     * Starts as an empty list rather than null, so items can be added straight away;
     * setSelectedList can replace it with any list, null included.
     */
    private ArrayList<Prop_vals> selectedList = new ArrayList<Prop_vals>();

    @Override
    public boolean equals(Object o) {
        if (o instanceof PropKeyValInfo) {
            PropKeyValInfo info = (PropKeyValInfo) o;
            if (this.key_id.equals(info.getKey_id())) {
                return true;
            }
        }
        return super.equals(o);
    }

    public String getKey_id() {
        return key_id;
    }

    public String getKey_rel_style() {
        return key_rel_style;
    }

    public String getKey_value() {
        return key_value;
    }

    public ArrayList<Prop_vals> getProp_vals() {
        return prop_vals;
    }

    public ArrayList<Prop_vals> getSelectedList() {
        return selectedList;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public void setKey_rel_style(String key_rel_style) {
        this.key_rel_style = key_rel_style;
    }

    public void setKey_value(String key_value) {
        this.key_value = key_value;
    }

    public void setProp_vals(ArrayList<Prop_vals> prop_vals) {
        this.prop_vals = prop_vals;
    }

    public void setSelectedList(ArrayList<Prop_vals> selectedList) {
        this.selectedList = selectedList;
    }

    public static class Prop_vals {

        /**
         * The JSON key is the Java keyword "extends", so the field carries another name and the
         * annotation maps it.
         */
        @SerializedName("extends")
        private String extendss;

        @SerializedName("cate_val_id")
        private String val_id;

        private String val_value;

        @Override
        public boolean equals(Object o) {
            if (o instanceof Prop_vals) {
                Prop_vals prop_vals = (Prop_vals) o;
                if (this.getVal_id().equals(prop_vals.getVal_id())) {
                    return true;
                }
            }
            return super.equals(o);
        }

        public String getExtendss() {
            return extendss;
        }

        public String getVal_id() {
            return val_id;
        }

        public String getVal_value() {
            return val_value;
        }

        public void setExtendss(String extendss) {
            this.extendss = extendss;
        }

        public void setVal_id(String val_id) {
            this.val_id = val_id;
        }

        public void setVal_value(String val_value) {
            this.val_value = val_value;
        }
    }

}
