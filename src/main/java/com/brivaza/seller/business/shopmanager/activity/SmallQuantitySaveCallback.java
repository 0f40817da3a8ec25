/*
 * Handles the reply to saving the minimum quantities. The loading dialog is closed first. The
 * screen finishes only when the server returns the text "true"; any other reply, or an API error,
 * shows the generic failure toast.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 保存数据回调
 */
class SmallQuantitySaveCallback implements ResponseCallback<String> {
    final ShopSmallQuantityActivity activity;

    SmallQuantitySaveCallback(final ShopSmallQuantityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        this.activity.loadingDialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                this.activity.showLongToastResource(R.string.general_operation_fail);
            }
            return;
        }
        // The comparison is exact and case-sensitive, so "TRUE" or a null body counts as failure.
        boolean success = "true".equals(result.getData());
        if (success) {
            this.activity.showLongToastResource(R.string.general_operation_success);
            this.activity.finish();
        } else {
            this.activity.showLongToastResource(R.string.general_operation_fail);
        }
    }
}
