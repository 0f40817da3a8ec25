/*
 * Gson model holding three chart series for order amount, order count and store page views, each
 * mapped from its JSON key; a field stays null when its key is absent.
 */
package com.brivaza.seller.model.statistics;

import com.google.gson.annotations.SerializedName;

public class ShopStatistics {
    @SerializedName("orderAmount")
    private ShopStatistics$ChartData orderAmount; //订单额
    @SerializedName("orderNumber")
    private ShopStatistics$ChartData orderNumber;//订单量
    @SerializedName("storePV")
    private ShopStatistics$ChartData storePV; //店铺流量

    public ShopStatistics$ChartData getOrderAmount() {
        return orderAmount;
    }

    public ShopStatistics$ChartData getOrderNumber() {
        return orderNumber;
    }

    public ShopStatistics$ChartData getStorePV() {
        return storePV;
    }
}
