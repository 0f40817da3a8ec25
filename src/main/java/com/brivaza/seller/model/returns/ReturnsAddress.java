/*
 * Holds a returns address built from JSON, where SerializedName maps the keys addrId, regionName,
 * address and tel onto differently named fields. Each String getter turns a null field into "", so
 * getRegion and getAddress can concatenate the parts without ever producing the text "null".
 * getAddress builds on getRegion, which joins province, city and area. getRegionId picks the most
 * specific positive id.
 */
package com.brivaza.seller.model.returns;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReturnsAddress implements Serializable {

    /**
     * Fixed value, so serialized instances still match this class after its fields change.
     */
    private static final long serialVersionUID = -6616083494738796250L;

    @SerializedName("addrId")
    private int id = 0;
    private String area;
    private int areaId = 0;
    private String city;
    private int cityId = 0;
    private String consignee;
    private String mobile;
    private String province;
    private int provinceId = 0;
    @SerializedName("regionName")
    private String region;
    @SerializedName("address")
    private String street;
    @SerializedName("tel")
    private String telephone;
    private String zipCode;

    public ReturnsAddress() {

    }

    public String getAddress() {
        // Joins with no separator. Province "A", city "B", area "C" and street "D" give "ABCD",
        // and a null part adds nothing.
        return getRegion() + getStreet();
    }

    public String getArea() {
        return area == null ? "" : area;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public int getCityId() {
        return cityId;
    }

    public String getConsignee() {
        return consignee == null ? "" : consignee;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getRegion() {
        return getProvince() + getCity() + getArea();
    }

    public int getRegionId() {
        // Returns the most specific positive id. With areaId 0, cityId 12 and provinceId 3 it
        // returns 12; with all three at 0 it returns 0.
        if (areaId > 0) {
            return areaId;
        }
        if (cityId > 0) {
            return cityId;
        }
        return provinceId;
    }

    public String getStreet() {
        return street == null ? "" : street;
    }

    public String getTelephone() {
        return telephone == null ? "" : telephone;
    }

    public String getZipCode() {
        return zipCode == null ? "" : zipCode;
    }

    public boolean isReturnsAddress() {
        // Both 0 and negative ids count as not being a returns address.
        return id > 0;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

}
