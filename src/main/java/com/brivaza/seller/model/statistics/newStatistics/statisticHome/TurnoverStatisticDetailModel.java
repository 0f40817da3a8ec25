/*
 * Holds one turnover figure pair as text: a transaction count and an average order value.
 */
package com.brivaza.seller.model.statistics.newStatistics.statisticHome;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TurnoverStatisticDetailModel implements Serializable{
    private static final long serialVersionUID = 1L;
    

    private String count;//交易size
    /**
     * Gson maps this field to the JSON key "order_amount"; count keeps its own name as its key.
     */
    @SerializedName(value = "order_amount")
    private String orderAmount;//平均客单价
    /**
     * Both values are strings, so callers parse them before doing any arithmetic.
     */
    public String getCount() {
        return count;
    }
    public String getOrderAmount() {
        return orderAmount;
    }
    public void setCount(String count) {
        this.count = count;
    }
    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }
}
