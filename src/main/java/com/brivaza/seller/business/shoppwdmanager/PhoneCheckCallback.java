/*
 * Handles a phone-check response for ValidatePhoneActivity. A failure resets the SMS button, and a
 * success whose data is not "1" shows the result's error message.
 */
package com.brivaza.seller.business.shoppwdmanager;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class PhoneCheckCallback implements ResponseCallback<String> {

    final ValidatePhoneActivity activity;

    @Override
    public void onResult(ApiResult<String> apiResult) {
        if (apiResult.hasError()) {
            if (apiResult.isApiError()) {
                ToastUtil.show(activity, apiResult.getErrorMessage());
            }
            // The reset runs for non-API errors as well as API errors.
            activity.sendSmsButton.reset();
        } else {
            String data = apiResult.getData();
            // Any value except "1", including null, counts as a failed check.
            if(!"1".equals(data)){
                ToastUtil.show(activity, apiResult.getErrorMessage());
            }
        }
    }

    PhoneCheckCallback(ValidatePhoneActivity activity) {
        this.activity = activity;
    }
}
