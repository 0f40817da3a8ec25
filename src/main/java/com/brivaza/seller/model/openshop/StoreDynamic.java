package com.brivaza.seller.model.openshop;

import java.io.Serializable;

/**
 * 店铺动态
 */
public class StoreDynamic implements Serializable {

    /** 今日订单 */
    public static final int TYPE_TODAY_ORDER = 1;

    /** 在售商品 */
    public static final int TYPE_ON_SELL = 2;

    /** 待发货 */
    public static final int TYPE_WITE_FOR_SEND  = 4;

    /** 维权订单 */
    public static final int TYPE_ON_RUTRUN = 3;
    
    /** 序列号ID */
    private static final long serialVersionUID = 1;
    /** 动态id */
    private int storeDynamicId;
    /** 动态描述 */
    private String storeDynamicName;
    /** 动态编号 */
    private String storeDynamicNo;
    /** 动态种类 */
    private int storeDynamicTad;

    /**
     * 获取店铺动态的id
     *
     * @return 店铺动态的id
     */
    public int getStoreDynamicId() {
        // Ids of 0 or below are reported as 1. For example, an unset id (0) gives 1, -5 gives 1,
        // and 7 gives 7.
        return storeDynamicId > 0 ? storeDynamicId : 1;
    }

    /**
     * 获取店铺动态的描述
     *
     * @return 店铺动态的描述
     */
    public String getStoreDynamicName() {
        // Both null and "" come back as "", so callers never get null from this getter.
        return storeDynamicName != null && storeDynamicName.length() > 0 ? storeDynamicName : "";
    }

    /**
     * 获取店铺动态的数量
     *
     * @return 店铺动态的数量
     */
    public String getStoreDynamicNo() {
        // Unlike the name, this is not normalised and may return null.
        return storeDynamicNo;
    }

    /**
     * 获取店铺动态的种类
     *
     * @return 店铺动态的种类
     */
    public int getStoreDynamicTad() {
        // The value is not checked against the TYPE_ constants; any int stored is returned as is.
        return storeDynamicTad;
    }

    /**
     * 设置店铺动态的id
     *
     * @param storeDynamicId 店铺动态的id
     */
    public void setStoreDynamicId(int storeDynamicId) {
        // The raw value is stored; only getStoreDynamicId maps values of 0 or below to 1.
        this.storeDynamicId = storeDynamicId;
    }

    /**
     * 设置店铺动态的描述
     *
     * @param storeDynamicName 店铺动态的描述
     */
    public void setStoreDynamicName(String storeDynamicName) {
        this.storeDynamicName = storeDynamicName;
    }

    /**
     * 设置店铺动态的no
     *
     * @param storeDynamicNo 店铺动态的no
     */
    public void setStoreDynamicNo(String storeDynamicNo) {
        this.storeDynamicNo = storeDynamicNo;
    }

    /**
     * 设置店铺动态的种类
     *
     * @param storeDynamicTad 店铺动态的种类
     */
    public void setStoreDynamicTad(int storeDynamicTad) {
        this.storeDynamicTad = storeDynamicTad;
    }

}
