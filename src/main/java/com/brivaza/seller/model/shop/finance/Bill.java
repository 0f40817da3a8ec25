/*
 * A bill record that can be passed between screens, plus ApiParams, which carries the filter and
 * paging state for bill lists and writes it into an ApiRequest. A caller builds ApiParams once
 * with type and time, sets maxId for the page it wants and calls apply on each new request.
 * isIncome and isOutgoings compare type with fixed strings, so a null type or any other text
 * leaves both false.
 */
package com.brivaza.seller.model.shop.finance;

import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.net.ApiRequest;

import java.io.Serializable;

/**
 * 账单（交易记录）。type 为 income 或 outcome；time 以秒计。
 */
public class Bill implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private String type = "";
    private float money;
    private String moneyStatus = "";
    private String payType = "";
    private String payMethod = "";
    private String serialNumber = "";
    private String remark = "";
    private long time;

    public int getId() {
        return id;
    }

    public boolean isIncome() {
        return "income".equals(type);
    }

    public boolean isOutgoings() {
        return "outcome".equals(type);
    }

    public float getMoney() {
        return money;
    }

    public String getMoneyStatus() {
        return moneyStatus == null ? "" : moneyStatus;
    }

    /**
     * The status is shown in the same color as in the bill list.
     */
    public int getMoneyStatusColor() {
        // Always the same color resource, whatever moneyStatus holds.
        return R.color.textColor_3;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getRemark() {
        return remark;
    }

    public long getTime() {
        return time;
    }

    /**
     * 账单列表请求参数：类型（payments/income/outcome）、时间范围（today/all）、分页游标 maxId 与每页条数 limit。
     */
    public static class ApiParams {

        public final String type;
        public final String time;
        /**
         * maxId starts at 0 and is public, so callers set it directly; type and time are fixed
         * once the object is built.
         */
        public int maxId;
        /**
         * The page size is 20 unless the caller changes it.
         */
        public int limit = 20;

        public ApiParams(String type, String time) {
            this.type = type;
            this.time = time;
        }

        /**
         * All four params are added on every call, including maxId 0 for the first page; the same
         * ApiParams can be applied to each new request.
         */
        public void apply(ApiRequest<?> request) {
            request.addParam("type", type);
            request.addParam("time", time);
            request.addParam("maxId", maxId);
            request.addParam("limit", limit);
        }
    }
}
