/*
 * Holds a title and a list of goods entries; the list starts empty, and its getter returns that
 * same list, so callers fill it in place.
 */
package com.brivaza.seller.business.fast_upload.queue;

import com.brivaza.seller.model.goods.GoodsInfo;

import java.util.ArrayList;

/**
 * 保存一批商品信息
 *
 */
public class GoodsUploadBatch {
    public String title;
    public ArrayList<GoodsInfo.GoodsInfoList> goodsList = new ArrayList<>();
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public ArrayList<GoodsInfo.GoodsInfoList> getGoodsList() {
        return goodsList;
    }
    
}
