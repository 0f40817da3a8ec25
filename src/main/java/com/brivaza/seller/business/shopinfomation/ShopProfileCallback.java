/*
 * Shows the outcome of saving the shop profile as a toast. Success shows the server's message, a
 * network error shows its error text, and API errors show nothing.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ShopProfileCallback implements ResponseCallback<String> {

    final ShopInfoProfileActivity activity;

    ShopProfileCallback(ShopInfoProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        if (result.hasError()) {
            if (result.isNetworkError()) {
                ToastUtil.show(activity, result.getErrorMessage());
            }
        } else {
            String message = result.getData();
            ToastUtil.show(activity, message);
        }
        
    }

}
