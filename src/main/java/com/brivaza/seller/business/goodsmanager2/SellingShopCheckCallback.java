/*
 * Handles the shop-status reply for GoodsSellingFragment: API errors show a toast, status "1"
 * reloads the list and re-enables resets, and any other status shows empty state 1.
 */
package com.brivaza.seller.business.goodsmanager2;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/** 检查店铺状态回调 */
class SellingShopCheckCallback implements ResponseCallback<String> {
    final GoodsSellingFragment owner;
    SellingShopCheckCallback(GoodsSellingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                ToastUtil.show(owner.getContext(), result.getErrorMessage());
            }
        } else {
            owner.stateLayout.showContent();
            if ("1".equals(result.getData())) {
                // reloadList runs before canReset is set, so only later visibility changes do a
                // full reset again.
                owner.reloadList();
                owner.canReset = true;
            } else {
                owner.stateLayout.showState(1);
            }
        }
    }
}
