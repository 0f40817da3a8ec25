/*
 * Handles the reply to pushing new goods to customers. On success it swaps the body for the
 * success layout and records a statistics event with the goods and customer counts. API errors are
 * toasted.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.helper.StatisticsHelper;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 推送新款回调
 *
 */
class PushNewStyleCallback implements ResponseCallback<Void> {
    final PushNewStyleActivity activity;
    final CustomProgressDialog dialog;
    PushNewStyleCallback(PushNewStyleActivity activity, CustomProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onResult(ApiResult<Void> result) {
        if(result.hasError()){
            if(result.isApiError()){
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            activity.successLayout.setVisibility(View.VISIBLE);
            activity.bodyLayout.setVisibility(View.GONE);
            //统计推送新款
            StatisticsHelper.sendPushGoodsEvent(activity, activity.goods.size(), activity.customers.size());
        }
        // Reached on every path, so non-API errors close the dialog without any message.
        dialog.dismiss();
    }
}
