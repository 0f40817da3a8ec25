/*
 * Mix-batch settings of one product, kept as three strings with plain getters and setters. No
 * parsing happens here, so callers compare or convert the text themselves.
 */
package com.brivaza.seller.model.goods;

/**
 * 混批设置实体类
 */
public class MixSet {

    private String isMix;    // 该商品是否可加入混批
    private String storeStatus;    // 混批商品来源状态
    private String mixNum;    // 该商品已加入混批的数量

    public String getIsMix() {
        return isMix;
    }
    public void setIsMix(String isMix) {
        this.isMix = isMix;
    }
    public String getStoreStatus() {
        return storeStatus;
    }
    public void setStoreStatus(String storeStatus) {
        this.storeStatus = storeStatus;
    }
    public String getMixNum() {
        return mixNum;
    }

    public void setMixNum(String mixNum) {
        this.mixNum = mixNum;
    }
}
