/*
 * Handles the reply to a password check for PasswordVerifyActivity. The password and request
 * signature are captured when the callback is created and, on success, handed back through
 * finishWithResult.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.util.RequestSignature;

class PasswordVerifyCallback implements ResponseCallback<Void> {
    final PasswordVerifyActivity activity;
    /**
     * Kept from request time, so the value returned is the one that was sent, even if the input
     * has changed since.
     */
    final String password;
    final RequestSignature requestSignature;

    PasswordVerifyCallback(PasswordVerifyActivity activity, String password, RequestSignature requestSignature) {
        this.activity = activity;
        this.password = password;
        this.requestSignature = requestSignature;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        activity.loadingDialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            activity.finishWithResult(password, requestSignature);
        }
    }
}
