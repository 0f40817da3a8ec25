/*
 * Callbacks the goods search screen uses to report each loaded result page and to ask its host to
 * close it.
 */
package com.brivaza.seller.business.goodsmanager2;

import com.brivaza.seller.model.goods.GoodsInfo.GoodsInfoList;

import java.util.ArrayList;

public interface GoodsSelectHost {
    /**
     * 搜索到商品后的回调
     *  
     */
    void onGoodsLoaded(ArrayList<GoodsInfoList> list, int pageIndex, String keyword);

    /**
     * 关闭搜索页面的回调
     *  
     */
    void onBack();

}
