/*
 * Gates captcha requests in ValidatePhoneActivity on a phone-availability check. Data "0" calls
 * requestCaptcha. Errors and any other value reset the SMS button, and a non-"0" value also shows
 * a fixed already-bound message.
 */
package com.brivaza.seller.business.shoppwdmanager;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ValidateCodeCallback implements ResponseCallback<String> {

    final ValidatePhoneActivity activity;

    @Override
    public void onResult(ApiResult<String> apiResult) {
        if (apiResult.hasError()) {
            if (apiResult.isApiError()) {
                ToastUtil.show(activity, apiResult.getErrorMessage());
            }
            activity.sendSmsButton.reset();
        } else {
            String data = apiResult.getData();
            // Only exactly "0" proceeds. Null or "1" shows the already-bound toast.
            if("0".equals(data)){
                activity.requestCaptcha();
            }else{
                ToastUtil.show(activity, "该手机号已经被其他星悦帐号绑定");
                activity.sendSmsButton.reset();
            }
        }
    }

    ValidateCodeCallback(ValidatePhoneActivity activity) {
        this.activity = activity;
    }
}
