/*
 * Handles the reply to requesting a bank card phone code and, on success, starts a 60-second
 * countdown on a Timer.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import java.util.Timer;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 获取验证码，成功后开始倒计时
 */
class VerifyBankCardTimerCallback implements ResponseCallback<Void>{
    final VerifyBankCardPhoneActivity activity;

    VerifyBankCardTimerCallback(VerifyBankCardPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        activity.requestingDialog.cancel();
        // The button is re-enabled on every outcome, then disabled again below on success while
        // the countdown runs.
        activity.requestAgainButton.setEnabled(true);
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            activity.requestAgainButton.setEnabled(false);     //获取按钮不可响应
            activity.countdownSeconds = 60;  // 倒计时60秒
            activity.countdownTimer = new Timer();
            // The first tick comes after 100 ms, then one each second on the Timer's own
            // background thread.
            activity.countdownTimer.schedule(new CountdownTask(activity), 100, 1000);
        }
    }
}
