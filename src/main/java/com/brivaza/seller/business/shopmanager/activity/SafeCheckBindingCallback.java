/*
 * Handles the account binding status response for SafeCheckActivity. It closes the loading dialog,
 * toasts API errors, and on success stores the status on the activity and reveals the check marks
 * for a bound email or mobile.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.view.View;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.shop.BindingStatus;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 绑定信息回调
 */
class SafeCheckBindingCallback implements ResponseCallback<BindingStatus> {
    final SafeCheckActivity activity;

    SafeCheckBindingCallback(SafeCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<BindingStatus> response) {
        activity.loadingDialog.dismiss();
        if (response.hasError()) {
            if (response.isApiError()) {
                ToastUtil.show(activity, response.getErrorMessage());
            }
        } else {
            BindingStatus bindingStatus = response.getData();
            activity.bindingStatus = bindingStatus;
            // The marks are only ever made visible here, never hidden, so an unbound item keeps
            // the visibility the layout gave it.
            if (bindingStatus.emailStatus()) {
                activity.emailCheck.setVisibility(View.VISIBLE);
            }
            if (bindingStatus.mobileStatus()) {
                activity.mobileCheck.setVisibility(View.VISIBLE);
            }
        }
    }
}
