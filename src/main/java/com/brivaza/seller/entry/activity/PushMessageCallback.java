/*
 * Result handler for the fetchChatCallback requests MainActivity makes on string-list events. It
 * shows API error messages as toasts and ignores successful results.
 */
package com.brivaza.seller.entry.activity;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class PushMessageCallback implements ResponseCallback<String> {
    final MainActivity activity;
    PushMessageCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                ToastUtil.show(activity.getBaseContext(), result.getErrorMessage());
            }
        }
    }
}
