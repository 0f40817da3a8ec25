/*
 * Stores the category list from the server in the fragment's categoryItems on success. On failure,
 * only API errors show a toast with the server's message; other errors pass silently and the
 * previous categoryItems stay.
 */
package com.brivaza.seller.business.goodsmanager2;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.goods.GoodsManagerCategory;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class GoodsCategoryCallback implements ResponseCallback<ArrayList<GoodsManagerCategory>> {
    final GoodsSellingFragment fragment;

    GoodsCategoryCallback(GoodsSellingFragment that) {
        fragment = that;
    }

    @Override
    public void onResult(ApiResult<ArrayList<GoodsManagerCategory>> result) {
        if (!result.hasError()) {
            fragment.categoryItems = result.getData();
        } else {
            if (result.isApiError()) {
                ToastUtil.show(fragment.getContext(), result.getErrorMessage());
            }
        }
    }
}
