/*
 * Describes one region-specific rate inside a freight template: the areas it covers, the
 * first-item and next-item fees, a cash-on-delivery flag and a mode. Gson fills it through the
 * JSON keys given in the annotations.
 */
package com.brivaza.seller.model.template;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 指定地区邮费模板
 */
public class FreightTemplate$ChildTemplate implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArrayList<FreightTemplate$Area> areaList; //地区列表

    /**
     * JSON key "areaName"; this field holds the same areas as one comma-separated string.
     */
    @SerializedName("areaName")
    private String areaStr; //地区字符串，逗号隔开

    /**
     * JSON key "baseFee"; the fee is kept as text.
     */
    @SerializedName("baseFee")
    private String firstWeight; //首件邮费

    /**
     * No annotation, so Gson uses the key "isPayHanded"; it is false when that key is absent.
     */
    private boolean isPayHanded; //是否货到付款

    private String mode;

    /**
     * JSON key "overFee", the fee charged for each further item.
     */
    @SerializedName("overFee")
    private String nextWeight; //续件邮费

    public ArrayList<FreightTemplate$Area> getAreaList() {
        // A null list yields a new empty list that is not stored, so adding to it does not change
        // this object; use setAreaList instead.
        return this.areaList == null ? new ArrayList<FreightTemplate$Area>(0) : this.areaList;
    }

    public String getAreaStr() {
        return this.areaStr;
    }

    public String getFirstWeight() {
        return this.firstWeight;
    }

    public String getMode() {
        // Null comes back as "".
        return this.mode == null ? "" : this.mode;
    }

    public String getNextWeight() {
        return this.nextWeight;
    }

    public boolean isPayHanded() {
        return this.isPayHanded;
    }

    public void setAreaList(ArrayList<FreightTemplate$Area> areaList) {
        this.areaList = areaList;
    }

    public void setAreaStr(String areaStr) {
        this.areaStr = areaStr;
    }

    public void setFirstWeight(String firstWeight) {
        this.firstWeight = firstWeight;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setNextWeight(String nextWeight) {
        this.nextWeight = nextWeight;
    }

    public void setPayHanded(boolean isPayHanded) {
        this.isPayHanded = isPayHanded;
    }
}
