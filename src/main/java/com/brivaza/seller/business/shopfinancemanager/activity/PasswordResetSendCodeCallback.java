/*
 * Handles the reply to a request for a verification code during password reset.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class PasswordResetSendCodeCallback implements ResponseCallback<Void> {
    final PasswordResetActivity activity;

    PasswordResetSendCodeCallback(PasswordResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        activity.loadingDialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast("发送验证码失败，请重试");
            }
            // Every error, including non-API errors that show no toast, passes zero to the
            // countdown tick handler.
            activity.onCountdownTick(0);
        } else {
            // On success the sent flag is set and the countdown starts. The tip then shows the
            // masked mobile number, and the code field is cleared.
            activity.captchaSent = true;
            activity.startCountdown();
            activity.tipView.setText(String.format("验证码已发送至手机号码：%s，请输入验证码。", activity.maskPhone(activity.mobileBinding.getMobile())));
            activity.captchaEdit.setText("");
        }
    }
}
