/*
 * Handles the enabled-check response for SafeCheckActivity. It closes the loading dialog first,
 * then toasts API errors.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.view.View;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 启用检查
 */
class SafeCheckStatusCallback implements ResponseCallback<String> {
    final SafeCheckActivity activity;

    SafeCheckStatusCallback(SafeCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<String> response) {
        activity.loadingDialog.dismiss();
        if (response.hasError()) {
            if (response.isApiError()) {
                ToastUtil.show(activity, response.getErrorMessage());
            }
        } else {
            String data = response.getData();
            // Only the exact string "1" reveals the password answer view; any other data, null
            // included, leaves that view as it was.
            if ("1".equals(data)) {
                activity.pwdAnswer.setVisibility(View.VISIBLE);
            }
        }
    }
}
