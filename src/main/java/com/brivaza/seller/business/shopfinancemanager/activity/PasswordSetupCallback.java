/*
 * Handles the reply to setting a first password. The loading dialog always closes and API errors
 * show as a toast. On success a confirmation is shown and ShopPreferences records that a password
 * is set. PasswordSetupActivity then finishes with its confirmPassword and the signature captured
 * when this callback was created.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.util.RequestSignature;

class PasswordSetupCallback implements ResponseCallback<Void> {
    final PasswordSetupActivity activity;
    final RequestSignature requestSignature;

    PasswordSetupCallback(PasswordSetupActivity activity, RequestSignature requestSignature) {
        this.activity = activity;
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
            PasswordActivity.showToast(activity, "密码设定成功");
            ShopPreferences.setPasswordSet(activity, true);
            activity.finishWithResult(activity.confirmPassword, requestSignature);
        }
    }
}
