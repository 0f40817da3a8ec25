/*
 * Holds one store's per-day statistics as deserialized by Gson: today's and the
 * same-period-yesterday totals as text, plus per-slot series for views, customers, order amount
 * and order count. The four series getters do not read this object's own list fields; they read
 * the nested timeData object and fall back to a new empty list when it is absent. The series
 * setters and the plain getters work on this object's own fields only, so a value passed to
 * setFlow, setKeHu, setOrderAmount or setOrderToal is not what the matching getter returns.
 */
package com.brivaza.seller.model.statistics.newStatistics.statisticHome;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreStaByDayModel implements Serializable {
    private List<Integer> flow; //浏览量
    private List<Integer> keHu; //客户数
    /**
     * Gson reads this field from the JSON key "last_Kehu"; the other two annotated fields below
     * map the same way to their "last_" keys, while unannotated fields use their own names.
     */
    @SerializedName("last_Kehu")
    private String lastKehu; //昨日同期客户数
    private String lastPv; //昨日同期流量
    @SerializedName("last_totalAmountCount")
    private String lastTotalAmountCount; //昨日同期订单额
    @SerializedName("last_totalOrderNum")
    private String lastTotalOrderNum; //昨日同期订单量
    private String nowKehu; //今日客户数
    private String nowPv; //今日PV
    private List<Float> orderAmount; //订单额
    private List<Integer> orderToal; //订单量
    private List<String> timeArea; //时间区间
    /**
     * Source of the four series getters; when null, each of those getters returns an empty list.
     */
    private StoreStaTimeData timeData;
    private String totalAmountCount; //订单额总数
    private String totalOrderNum; //订单量总数

    public List<Integer> getFlow() {
        // Each call with a null timeData builds a fresh raw ArrayList, so items added to the
        // returned list are not kept anywhere.
        return this.timeData != null ? this.timeData.getFlow() : new ArrayList();
    }

    public List<Integer> getKeHu() {
        return this.timeData != null ? this.timeData.getKeHu() : new ArrayList();
    }

    public String getLastKehu() {
        return this.lastKehu;
    }

    public String getLastPv() {
        return this.lastPv;
    }

    public String getLastTotalAmountCount() {
        return this.lastTotalAmountCount;
    }

    public String getLastTotalOrderNum() {
        return this.lastTotalOrderNum;
    }

    public String getNowKehu() {
        return this.nowKehu;
    }

    public String getNowPv() {
        return this.nowPv;
    }

    public List<Float> getOrderAmount() {
        // The list element type is Float, unlike the other three series, which are Integer.
        return this.timeData != null ? this.timeData.getOrderAmount() : new ArrayList();
    }

    public List<Integer> getOrderToal() {
        return this.timeData != null ? this.timeData.getOrderToal() : new ArrayList();
    }

    public List<String> getTimeArea() {
        return this.timeArea;
    }

    public StoreStaTimeData getTimeData() {
        return this.timeData;
    }

    public String getTotalAmountCount() {
        return this.totalAmountCount;
    }

    public String getTotalOrderNum() {
        return this.totalOrderNum;
    }

    public void setFlow(List<Integer> flow) {
        // Writes this object's own flow field, which getFlow never reads; getFlow still answers
        // from timeData.
        this.flow = flow;
    }

    public void setKeHu(List<Integer> keHu) {
        this.keHu = keHu;
    }

    public void setLastKehu(String lastKehu) {
        this.lastKehu = lastKehu;
    }

    public void setLastPv(String lastPv) {
        this.lastPv = lastPv;
    }

    public void setLastTotalAmountCount(String lastTotalAmountCount) {
        this.lastTotalAmountCount = lastTotalAmountCount;
    }

    public void setLastTotalOrderNum(String lastTotalOrderNum) {
        this.lastTotalOrderNum = lastTotalOrderNum;
    }

    public void setNowKehu(String nowKehu) {
        this.nowKehu = nowKehu;
    }

    public void setNowPv(String nowPv) {
        this.nowPv = nowPv;
    }

    public void setOrderAmount(List<Float> orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderToal(List<Integer> orderToal) {
        this.orderToal = orderToal;
    }

    public void setTimeArea(List<String> timeArea) {
        this.timeArea = timeArea;
    }

    public void setTimeData(StoreStaTimeData timeData) {
        this.timeData = timeData;
    }

    public void setTotalAmountCount(String totalAmountCount) {
        this.totalAmountCount = totalAmountCount;
    }

    public void setTotalOrderNum(String totalOrderNum) {
        this.totalOrderNum = totalOrderNum;
    }
}
