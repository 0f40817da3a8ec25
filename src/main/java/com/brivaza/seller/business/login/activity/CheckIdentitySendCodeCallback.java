/*
 * Handles the server's reply to a send-verification-code request for CheckIdentityActivity. It
 * closes the progress dialog, then either reports a failure or starts a 60-second resend
 * countdown. The countdown works through state shared with the activity. countdownSeconds is set
 * here, then SendCodeCountdownTask lowers it on a Timer and posts each value to the activity's
 * countdownHandler.
 */
package com.brivaza.seller.business.login.activity;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.login.VerifyCode;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.Timer;

/**
 * 处理发送验证码结果，并回调
 */
class CheckIdentitySendCodeCallback implements ResponseCallback<VerifyCode> {
    final CheckIdentityActivity activity;

    CheckIdentitySendCodeCallback(CheckIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<VerifyCode> result) {
        // The dialog is closed and the resend button re-enabled before branching, so a failed
        // request leaves the user able to ask again.
        activity.sendCodeDialog.cancel();
        activity.requestAgainButton.setEnabled(true);

        if (result.hasError()) {
            if (result.isApiError()) {
                // Only API errors are shown; other errors just end the wait silently.
                activity.showLongToast(result.getErrorMessage());
            }

        } else {
            if (result.getData().getSuccess() == 1) {
                // 发送验证码成功
                activity.requestAgainButton.setEnabled(false);
                activity.countdownSeconds = 60;
                activity.countdownTimer = new Timer();
                // The first tick runs after 100 ms and then every 1000 ms; starting from 60, the
                // first value posted is 59.
                activity.countdownTimer.schedule(new SendCodeCountdownTask(activity), 100, 1000);
            } else {
                ToastUtil.show(activity, "对不起，验证码发送失败！请重新发送");
            }
        }
    }
}
