/*
 * Handles the reply to sending a verification code. The progress dialog is closed first, and
 * errors show only API messages. Any non-error reply starts the resend countdown and then reports
 * whether the code went out.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.login.VerifyCode;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 点击发送验证码返回的数据
 */
class VerifyCodeSendCallback implements ResponseCallback<VerifyCode> {

    final ShowInfoCheck activity;
    VerifyCodeSendCallback(final ShowInfoCheck activity){
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<VerifyCode> result) {
        this.activity.progressDialog.dismiss();
        if (result.hasError()){
            if (result.isApiError()){
                this.activity.showLongToast(result.getErrorMessage());
            }
        }else{
            // The countdown starts for any non-error response, whether or not sending
            // succeeded.
            this.activity.startCountdown();
            VerifyCode verify = result.getData();
            // A flag of 1 means the code was sent; any other value ticks the countdown just
            // started with 0, then shows the failure toast.
            if (verify.getSuccess() == 1){
                // 验证码发送成功
                ToastUtil.show(this.activity, "验证码已发出！请注意查收");
            }else{
                // 验证码发送失败
                this.activity.onCountdownTick(0);
                ToastUtil.show(this.activity, "对不起，验证码发送失败！请重新发送");
            }
        }
    }

}
