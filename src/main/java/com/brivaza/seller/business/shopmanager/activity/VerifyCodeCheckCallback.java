/*
 * Handles the result of checking a verification code. When the reply's success flag equals 1, the
 * screen moves on to password reset. Any other flag shows a wrong-code toast, and failed requests
 * show only API error messages.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.business.shoppwdmanager.ResetPwdActivity;
import com.brivaza.seller.model.login.VerifyCode;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 校验验证码
 */
class VerifyCodeCheckCallback implements ResponseCallback<VerifyCode> {
    final ShowInfoCheck activity;
    VerifyCodeCheckCallback(final ShowInfoCheck activity){
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<VerifyCode> result) {
        if (result.hasError()){
            if (result.isApiError()){
                this.activity.showLongToast(result.getErrorMessage());
            }
        }else{
            VerifyCode verify = result.getData();
            // success is compared with exactly 1, so 0 or any other number is treated as a wrong
            // code.
            if (verify.getSuccess() == 1){
                // 验证成功
                this.activity.jumpToActivity(ResetPwdActivity.class);
            }else{
                ToastUtil.show(this.activity, "验证码错误！");
            }
        }
    }
}
