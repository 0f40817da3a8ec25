/*
 * Handles submission of a new password from ReSetPasswordActivity. It closes the progress dialog,
 * re-enables submit and toasts API error messages. On success == 1 it shows a please-log-in-again
 * toast, returns RESULT_OK to the caller and finishes. Any other success value shows a failure
 * toast.
 */
package com.brivaza.seller.business.login.activity;

import android.app.Activity;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.login.VerifyCode;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ResetPasswordCallback implements ResponseCallback<VerifyCode> {
    final ReSetPasswordActivity activity;

    ResetPasswordCallback(ReSetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<VerifyCode> result) {
        activity.progressDialog.cancel();
        activity.submitButton.setEnabled(true);
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            VerifyCode verifyCode = result.getData();
            if (verifyCode.getSuccess() == 1) {
                ToastUtil.show(activity, "密码重置成功，请重新登录！");
                // The result has to be set before finish() for the calling activity to receive
                // RESULT_OK.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else {
                ToastUtil.show(activity, "设置失败！");
            }
        }
    }
}
