package com.brivaza.seller.business.goodsfilter;

import com.brivaza.seller.model.goods.GoodsInfo;

/**
 * flag is 0, 1 or 2, looked up from the popup's checkbox combination.
 */
public interface OnCategorySelectedListener {

    /**
     * 返回所选分类
     * @param category 所选分类
     * @param flag 标识
     */
    public void onCategoryPicked(GoodsInfo.GoodsCategoryList category, int flag);
}
