/*
 * Handles the reply to a sent request message. The loading dialog closes first. On success, the
 * server's text shows as a long toast, an API error shows its message through ToastUtil, and other
 * errors show nothing.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class SendRequestCallback implements ResponseCallback<String> {
    final SendRequestMessageActicity activity;
    SendRequestCallback(final SendRequestMessageActicity activity) {
        this.activity=activity;
    }
    
    @Override
    public void onResult(ApiResult<String> result) {
        // Dismissed before branching so it closes for every result.
        activity.loadingDialog.dismiss();
        if (result.hasError() ) {
            if(result.isApiError()) {
                ToastUtil.show(activity, result.getErrorMessage());                
            }
        } else {
            String msgString = result.getData();
            activity.showLongToast(msgString);
        }
    }
    
}
