/*
 * Handles the shop-info response for BankCardAddActivity: the loading dialog is dismissed on every
 * outcome, API errors are toasted while other errors pass silently, and a non-null payload
 * triggers updateCertifyStatus without handing the data on.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.seller.model.shop.ShopInfo;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ShopInfoCallback implements ResponseCallback<ShopInfo> { 
    final BankCardAddActivity activity;

    ShopInfoCallback(BankCardAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<ShopInfo> result) {
        activity.loadingDialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            ShopInfo data = result.getData();
            if (data != null) {
                activity.updateCertifyStatus();
            }
        }
    }
}
