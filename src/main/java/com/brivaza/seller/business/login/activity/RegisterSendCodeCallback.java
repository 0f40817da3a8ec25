/*
 * Handles the sending of the registration SMS code. Whatever the outcome, it closes the sending
 * dialog, re-enables submit, opens PhoneCodeActivity for the phone and finishes RegisterAcitvity.
 * Only after that does it toast an API error message, or a send-failed message when success is not
 * 1.
 */
package com.brivaza.seller.business.login.activity;

import android.content.Intent;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.login.VerifyCode;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class RegisterSendCodeCallback implements ResponseCallback<VerifyCode> {
    final RegisterAcitvity activity;
    final String phone;

    RegisterSendCodeCallback(RegisterAcitvity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onResult(ApiResult<VerifyCode> result) {
        activity.sendingDialog.cancel();
        activity.submitButton.setEnabled(true);
        // Navigation happens before the result is checked, so the toasts below use the finishing
        // activity as their context.
        final Intent intent = PhoneCodeActivity.newIntent(activity, phone);
        activity.startActivity(intent);
        activity.finish();
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            final VerifyCode verifyCode = result.getData();
            if (verifyCode.getSuccess() != 1) {
                ToastUtil.show(activity, "对不起，验证码发送失败！请重新发送");
            }
        }
    }
}
