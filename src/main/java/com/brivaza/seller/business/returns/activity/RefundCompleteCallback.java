/*
 * Handles the refund submission reply in AgreeReturnActivity. On success it shows a fixed message,
 * sets RESULT_OK and finishes.
 */
package com.brivaza.seller.business.returns.activity;

import android.app.Activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class RefundCompleteCallback implements ResponseCallback<Void> {
    final AgreeReturnActivity activity;

    RefundCompleteCallback(AgreeReturnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        // Dismissed on every path. Non-API errors keep the user on this screen without a message.
        activity.progressDialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            activity.showLongToast("退款完成");
            // RESULT_OK reaches the detail screen that started this activity for a result.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
