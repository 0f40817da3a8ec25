/*
 * Handles sending or resending the SMS code in PhoneCodeActivity. Regardless of the result, it
 * closes the send dialog, disables resend and starts a 60-second countdown on a new Timer. It then
 * toasts either the API error or whether the server reported success.
 */
package com.brivaza.seller.business.login.activity;

import com.brivaza.seller.model.login.VerifyCode;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.Timer;

class SendCodeCallback implements ResponseCallback<VerifyCode> {
    final PhoneCodeActivity activity;

    SendCodeCallback(PhoneCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<VerifyCode> result) {
        activity.sendDialog.cancel();
        activity.resendButton.setEnabled(false);
        // 开启计时任务
        activity.countdownSeconds = 60;
        activity.countdownTimer = new Timer();
        // The first tick comes after 100 ms and then one every 1000 ms. CountdownTask counts down
        // from 60, and the handler re-enables resend when the count reaches 0.
        activity.countdownTimer.schedule(new CountdownTask(activity), 100, 1000);

        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            VerifyCode verifyCode = result.getData();
            if (verifyCode.getSuccess() == 1) {
                activity.showLongToast(" 验证已发送!请留意接收");
            } else {
                activity.showLongToast("对不起，验证码发送失败！请重新发送");
            }
        }
    }
}
