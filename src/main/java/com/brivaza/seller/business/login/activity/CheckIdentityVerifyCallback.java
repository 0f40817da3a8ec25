/*
 * Handles the server's verdict on the phone code entered in CheckIdentityActivity. A success flag
 * of 1 opens ReSetPasswordActivity with the phone number captured at construction and the user id
 * from the activity's findPasswordInfo. Any other flag shows a wrong-code toast.
 */
package com.brivaza.seller.business.login.activity;

import android.content.Intent;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.login.VerifyCode;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 处理手机验证码验证结果，并回调
 */
class CheckIdentityVerifyCallback implements ResponseCallback<VerifyCode> {
    final CheckIdentityActivity activity;
    final String phoneNumber;

    CheckIdentityVerifyCallback(CheckIdentityActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onResult(ApiResult<VerifyCode> result) {
        activity.verifyDialog.cancel();
        // Re-enabled on every outcome so the user can resubmit after an error or a wrong code.
        activity.submitButton.setEnabled(true);

        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            if (result.getData().getSuccess() == 1) {
                // 验证成功
                Intent intent = new Intent(activity, ReSetPasswordActivity.class);
                intent.putExtra("phone_number", phoneNumber);
                intent.putExtra("user_id", activity.findPasswordInfo.getUserId());

                // Request code 103 marks this launch when its result returns to the activity.
                activity.startActivityForResult(intent, 103);
            } else {
                // 验证码错误
                ToastUtil.show(activity, "验证码错误！");
            }
        }

    }
}
