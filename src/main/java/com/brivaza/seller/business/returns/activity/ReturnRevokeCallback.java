/*
 * Handles the reply to an arbitration revoke request. On success it shows a fixed message and
 * reloads the order so the screen reflects the new state.
 */
package com.brivaza.seller.business.returns.activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ReturnRevokeCallback implements ResponseCallback<Void> {

    final ReturnsDetailActivity activity;
    
    ReturnRevokeCallback(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        // The loading dialog closes on every path. Only API errors show their message.
        activity.loadingDialog.dismiss();
        if(result.hasError()){
            if(result.isApiError()){
                activity.showLongToast(result.getErrorMessage());
            }
        }else{
            activity.showLongToast("仲裁撤销成功");
            activity.loadOrder();
        }   
    }
    
    
}
