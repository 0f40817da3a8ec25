/*
 * Ends a shop-info save. The loading dialog closes in every case, only API errors are toasted, and
 * success passes control to activity.onSaveSuccess. The response type is Void, so nothing is read
 * from it.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ShopInfoSaveCallback implements ResponseCallback<Void> {
    
    final ShopInfoActivity activity;
    
    ShopInfoSaveCallback(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        activity.loadingDialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            activity.onSaveSuccess();
        }
    }

}
