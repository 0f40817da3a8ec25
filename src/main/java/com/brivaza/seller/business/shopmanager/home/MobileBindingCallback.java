/*
 * Handles the mobile-binding response for ShopHomeFragment. An API error shows its message as a
 * toast, and other errors are silent. A successful non-null result is stored on the fragment,
 * redrawn through updateBindingView and saved with ShopPreferences.
 */
package com.brivaza.seller.business.shopmanager.home;

import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.model.shop.MobileBinding;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class MobileBindingCallback implements ResponseCallback<MobileBinding> {
    
    final ShopHomeFragment owner;
    
    MobileBindingCallback(ShopHomeFragment fragment) {
        super();
        this.owner = fragment;
    }
    @Override
    public void onResult(ApiResult<MobileBinding> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                owner.showToast(result.getErrorMessage());
            }
        } else {
            // The field is overwritten even with null data, but the view refresh and the save run
            // only when data is present.
            owner.mobileBinding = result.getData();
            if (owner.mobileBinding != null) {
                owner.updateBindingView();
                ShopPreferences.saveMobileBinding(owner.getActivity(), owner.mobileBinding);
            }
        }
        
        
    }
    
    
}
