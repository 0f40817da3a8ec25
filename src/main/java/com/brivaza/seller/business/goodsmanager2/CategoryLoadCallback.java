/*
 * Receives the category list for the off-shelf page and stores it on the owning fragment, where
 * the filter popup and applyFilters read it. On failure it only shows a toast, and only for API
 * errors.
 */
package com.brivaza.seller.business.goodsmanager2;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.goods.GoodsManagerCategory;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class CategoryLoadCallback implements ResponseCallback<ArrayList<GoodsManagerCategory>> {
    final OffShelfGoodsFragment owner;

    CategoryLoadCallback(OffShelfGoodsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ApiResult<ArrayList<GoodsManagerCategory>> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                ToastUtil.show(owner.getContext(), result.getErrorMessage());
            }
        } else {
            owner.categories = result.getData();
        }
    }

}
