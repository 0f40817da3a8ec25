/*
 * Handles the reply to checking the reset verification code. On success the pager moves to page 1,
 * the second of PasswordResetActivity's three pages.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class PasswordResetVerifyCodeCallback implements ResponseCallback<Void> {
    final PasswordResetActivity activity;

    PasswordResetVerifyCodeCallback(PasswordResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        activity.loadingDialog.dismiss();
        if (result.hasError()) {
            // Every API error shows the same fixed message rather than the server's message.
            if (result.isApiError()) {
                activity.showLongToast("手机验证码验证失败！");
            }
        } else {
            activity.pager.setCurrentItem(1);
        }
    }
}
