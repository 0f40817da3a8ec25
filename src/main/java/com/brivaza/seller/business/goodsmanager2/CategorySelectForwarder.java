/*
 * Passes the popup's category pick and filter type to the fragment's onCategorySelected, which
 * reloads page 1 only when either value has changed.
 */
package com.brivaza.seller.business.goodsmanager2;

import com.brivaza.seller.business.goodsfilter.OnCategorySelectedListener;
import com.brivaza.seller.model.goods.GoodsInfo.GoodsCategoryList;

class CategorySelectForwarder implements OnCategorySelectedListener {

    final BaseGoodsManagerFragment fragment;

    CategorySelectForwarder(BaseGoodsManagerFragment that) {
        fragment = that;
    }

    @Override
    public void onCategoryPicked(GoodsCategoryList category, int filterType) {
        fragment.onCategorySelected(category, filterType);
    }
}
