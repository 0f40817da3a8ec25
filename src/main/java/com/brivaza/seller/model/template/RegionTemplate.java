/*
 * Extends a freight template with region data: the region groups, the area list, a base fee, a
 * next-item fee and a text list of regions. The fees are floats here, unlike the string fees in
 * the other template classes.
 */
package com.brivaza.seller.model.template;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 邮费模板，地区模板扩展类
 */
public class RegionTemplate implements Serializable {

    private static final long serialVersionUID = 498566816638769859L;

    private ArrayList<Region2> areaInfo; //区域信息

    private ArrayList<FreightTemplate$Area> areaList; //地区列表

    private float baseFee; //基础费用

    /**
     * Public, so it can be changed directly without setOverFee; both paths write the same field.
     */
    public float overFee; //续件费用

    /**
     * Free text holding the regions; nothing here parses it.
     */
    private String regions; //邮寄地区

    public ArrayList<Region2> getAreaInfo() {
        // Either list getter may return null, because no fallback is applied.
        return this.areaInfo;
    }

    public ArrayList<FreightTemplate$Area> getAreaList() {
        return this.areaList;
    }

    public float getBaseFee() {
        return this.baseFee;
    }

    public float getOverFee() {
        return overFee;
    }

    public String getRegions() {
        return this.regions;
    }

    public void setAreaInfo(ArrayList<Region2> areaInfo) {
        this.areaInfo = areaInfo;
    }

    public void setAreaList(ArrayList<FreightTemplate$Area> areaList) {
        this.areaList = areaList;
    }

    public void setBaseFee(float baseFee) {
        this.baseFee = baseFee;
    }

    public void setOverFee(float overFee) {
        this.overFee = overFee;
    }

    public void setRegions(String regions) {
        this.regions = regions;
    }
}
