/*
 * Handles verification of the SMS code in PhoneCodeActivity. It closes the verify dialog,
 * re-enables submit and shows API error messages in the error view. When the server reports
 * success == 1, it opens ConfirmPasswordActivity with the phone and code this callback was built
 * with, then finishes. Any other success value shows an incorrect-code message.
 */
package com.brivaza.seller.business.login.activity;

import android.content.Intent;

import com.brivaza.seller.model.login.VerifyCode;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class PhoneCodeVerifyCallback implements ResponseCallback<VerifyCode> {
    final PhoneCodeActivity activity;
    final String phone;
    final String captcha;

    PhoneCodeVerifyCallback(PhoneCodeActivity activity, String phone, String captcha) {
        this.activity = activity;
        this.phone = phone;
        this.captcha = captcha;
    }

    @Override
    public void onResult(ApiResult<VerifyCode> result) {
        activity.verifyDialog.cancel();
        activity.submitButton.setEnabled(true);
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.errorView.setText(result.getErrorMessage());
            }
        } else {
            VerifyCode verifyCode = result.getData();
            if (verifyCode.getSuccess() == 1) {
                Intent intent = new Intent(activity, ConfirmPasswordActivity.class);
                // The extra keys "phone_number" and "phone_captcha" must match the keys that
                // ConfirmPasswordActivity reads.
                intent.putExtra("phone_number", phone);
                intent.putExtra("phone_captcha", captcha);
                activity.startActivity(intent);
                activity.finish();
            } else {
                activity.errorView.setText("请输入正确验证码！");
            }
        }
    }
}
