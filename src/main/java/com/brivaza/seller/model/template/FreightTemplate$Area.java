/*
 * Describes one area of a freight template: a comma-separated list of region names plus a
 * SuperRegion grouping.
 */
package com.brivaza.seller.model.template;

import com.brivaza.seller.model.shop.SuperRegion;

import java.io.Serializable;

/**
 * @Description: 运费模板地区信息
 *
 */
public class FreightTemplate$Area implements Serializable {

    private static final long serialVersionUID = 1L;

    private String provinces; //地区列表,逗号分隔
    private SuperRegion superRegion;

    public String getProvinces() {
        // Null is returned as "", so callers can split or compare the string without a null check.
        return this.provinces == null ? "" : this.provinces;
    }

    public SuperRegion getSuperRegion() {
        // May return null; there is no fallback here.
        return this.superRegion;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public void setSuperRegion(SuperRegion superRegion) {
        this.superRegion = superRegion;
    }
}
