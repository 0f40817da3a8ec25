/*
 * Holds one market entry parsed by Gson, with the JSON keys locationName and parentId filling
 * marketName and businessId. Fields start as "", so keys missing from the JSON read back as empty
 * strings. The id "-" marks a sentinel "other market" entry: getOtherMarket builds it, and both
 * isOtherMarket methods detect it by comparing an id with that constant.
 */
package com.brivaza.seller.model.openshop;

import com.google.gson.annotations.SerializedName;

/**
 * 市场层级类
 * 
 * @filename MarketLocation.java
 */
public class MarketLocation {

    /** 其它市场的id  */
    public static final String OTHER_MARKET_ID = "-";

    /** 其它市场的名称 */
    public static final String OTHER_MARKET_NAME = "其它市场";

    /** 市场id  */
    private String slid = "";
    /** 市场名称 */
    @SerializedName("locationName")
    private String marketName = "";
    /** 大市场id */
    @SerializedName("parentId")
    private String businessId = "";

    /**
     * 获取一个其它市场的实例
     * 
     * @return 市场的实例
     */
    public static MarketLocation getOtherMarket() {
        // The sentinel gets id "-" and the fixed name, while businessId keeps its initializer "",
        // so it has no parent market.
        MarketLocation model = new MarketLocation();
        model.slid = OTHER_MARKET_ID;
        model.marketName = OTHER_MARKET_NAME;
        return model;
    }

    /**
     * 判断是否为其它市场
     * 
     * @return true：是
     */
    public static boolean isOtherMarket(String location) {
        // Calling equals on the constant makes a null argument return false instead of throwing.
        return OTHER_MARKET_ID.equals(location);
    }

    /**
     * 返回大市场的唯一id
     * 
     * @return 大市场id
     */
    public String getBusinessId() {
        return businessId;
    }

    /**
     * 返回市场的名称
     * 
     * @return 市场的名称
     */
    public String getMarketName() {
        return marketName;
    }

    /**
     * 返回市场的唯一id
     * 
     * @return 市场Ｉｄ
     */
    public String getSlid() {
        return slid;
    }

    /**
     * 是否其它市场
     *
     * @return true:是
     */
    public boolean isOtherMarket() {
        return OTHER_MARKET_ID.equals(slid);
    }

    @Override
    public String toString() {
        // Gson can store null here when the JSON value is null, so the name falls back to "".
        return marketName == null ? "" : marketName;
    }
}
