/*
 * Mutable shop address, built up step by step through its setters and handed between screens as a
 * Serializable. Region ids are ints, where 0 means not chosen, and getRegionId picks the most
 * exact one set. Street, market id and floor id getters turn null into an empty string. Address,
 * businessId, marketName and floorName return the field as it is, so a null passed to their
 * setters comes straight back out.
 */
package com.brivaza.seller.model.shop;

import java.io.Serializable;

/**
 * 店铺地址：省市区、详细地址，实体认证时还有市场与楼层。作为 Serializable 在界面间传递。
 */
public class ShopAddress implements Serializable {

    /**
     * A fixed serial version keeps serialized copies readable after compatible field changes;
     * changing it makes existing serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;

    private int provinceId;
    private int cityId;
    private int countyId;
    private String street = "";
    private String address = "";
    private String businessId = "";
    private String marketId = "";
    private String marketName = "";
    private String floorId = "";
    private String floorName = "";

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCountyId() {
        return countyId;
    }

    public void setCountyId(int countyId) {
        this.countyId = countyId;
    }

    /**
     * The most exact region chosen: the county when there is one, else the city.
     */
    public int getRegionId() {
        // Example: countyId 0 and cityId 12 gives 12, and countyId 5 gives 5. With neither set it
        // returns 0, and provinceId is never used as a fallback.
        return countyId > 0 ? countyId : cityId;
    }

    public String getStreet() {
        // Null-safe, so callers can build text from it without checks even after setStreet(null).
        return street == null ? "" : street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getMarketId() {
        return marketId == null ? "" : marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getFloorId() {
        return floorId == null ? "" : floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }
}
