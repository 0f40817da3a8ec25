/*
 * Handles the reply to a password change request. The loading dialog always closes. An API error
 * shows as a toast. On success a confirmation is shown, and PasswordChangeActivity finishes with
 * the new password and the signature captured when this callback was created.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.brivaza.sellerbuyer.util.RequestSignature;

class PasswordChangeCallback implements ResponseCallback<Void> {
    final PasswordChangeActivity activity;
    final RequestSignature requestSignature;

    PasswordChangeCallback(PasswordChangeActivity activity, RequestSignature requestSignature) {
        this.activity = activity;
        this.requestSignature = requestSignature;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        activity.loadingDialog.dismiss();
        if (result.hasError()) {
            // Errors that are not API errors only close the dialog and show no message.
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            PasswordActivity.showToast(activity, "密码设定成功");
            activity.finishWithResult(activity.newPassword, requestSignature);
        }
    }
}
