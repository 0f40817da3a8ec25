/*
 * Callback that hands back the goods category the user picked.
 */
package com.brivaza.seller.business.goodsmanager2;

import com.brivaza.seller.model.goods.GoodsInfo.GoodsCategoryList;

public interface CategorySelectListener {
    /**
     * 回调商品分类信息
     * @param category
     */
    public void onCategorySelect(GoodsCategoryList category);
}
