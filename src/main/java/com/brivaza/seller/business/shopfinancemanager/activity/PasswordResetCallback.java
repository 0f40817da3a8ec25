/*
 * Handles the final password reset reply. The loading dialog always closes and API errors show as
 * a toast. On success a confirmation is shown and PasswordResetActivity finishes without returning
 * a result.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class PasswordResetCallback implements ResponseCallback<Void> {
    final PasswordResetActivity activity;

    PasswordResetCallback(PasswordResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        activity.loadingDialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            PasswordActivity.showToast(activity, "密码重置成功");
            activity.finish();
        }
    }
}
