/*
 * Shows the outcome of an SMS-message request in ValidatePhoneActivity. Any error resets the SMS
 * button, but only API errors are shown. A successful non-null result is shown as a toast as it
 * is.
 */
package com.brivaza.seller.business.shoppwdmanager;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ValidateMessageCallback implements ResponseCallback<String> {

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
            // Null data on success shows nothing and leaves the button untouched.
            if (data != null) {
                ToastUtil.show(activity, data);
            }
        }
    }

    ValidateMessageCallback(ValidatePhoneActivity activity) {
        this.activity = activity;
    }
}
