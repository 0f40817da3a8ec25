/*
 * Applies the loaded ShopInfo to ShopInfoActivity2 and switches its page state between error and
 * content.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.ShopInfo;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ShopInfoLoadCallback implements ResponseCallback<ShopInfo> {

    final ShopInfoActivity2 activity;
    
    ShopInfoLoadCallback(ShopInfoActivity2 activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(ApiResult<ShopInfo> result) {
        
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
            
            // Every error ends on the error page, whether or not it was an API error that was also
            // toasted.
            activity.pageState.showError();
            
        } else {
            activity.shopInfo = result.getData();
            
            // A successful result without data counts as a failure: a generic failure toast is
            // shown and the activity closes.
            if (activity.shopInfo == null) {
                activity.showLongToastResource(R.string.general_operation_fail);
                activity.finish();
            } else {
                activity.showShopInfo();
                
                // A cached result still shows content, but loaded is only set to true by a result
                // that did not come from the cache.
                if (!result.isFromCache()) {
                    activity.loaded = true;
                }
                
                activity.pageState.showContent();
            }
            
        }
        
    }

    
}
