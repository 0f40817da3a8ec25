package com.brivaza.seller.model.shop;

/**
 * 大区（包含若干地区）
 */
public class SuperRegion {

    private String regionIds = "";
    private String regionName = "";

    public String getRegionIds() {
        return regionIds;
    }

    public String getRegionName() {
        return regionName;
    }
}
