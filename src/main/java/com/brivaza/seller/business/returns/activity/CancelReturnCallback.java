/*
 * Handles the server reply to the request that CancelReturnConfirmListener sends. On success it
 * reloads the returns order.
 */
package com.brivaza.seller.business.returns.activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class CancelReturnCallback implements ResponseCallback<Void> {
    final CancelReturnConfirmListener listener;

    CancelReturnCallback(CancelReturnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        // Dismissed before the result is checked, so the spinner closes on both paths. Errors that
        // are not API errors close it silently.
        listener.activity.loadingDialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                listener.activity.showLongToast(result.getErrorMessage());
            }
        } else {
            listener.activity.loadOrder();
        }
    }

}
