/*
 * Top-level referral result read from JSON: total_num goes into totalNum, and customers_data goes
 * into a FissionCustomersData holding the per-platform buckets.
 */
package com.brivaza.seller.model.statistics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 裂变营销数据
 *
 */
public class FissionData implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 平台数据
     */
    @SerializedName("customers_data")
    private FissionCustomersData customersData;

    /**
     * 总数量
     */
    @SerializedName("total_num")
    private int totalNum;

    /**
     * Null when customers_data is absent; FissionCustomersData.getEmptyCustomersData() gives a
     * zero-filled instance of the same shape.
     */
    public FissionCustomersData getCustomersData() {
        return customersData;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setCustomersData(FissionCustomersData customersData) {
        this.customersData = customersData;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

}
