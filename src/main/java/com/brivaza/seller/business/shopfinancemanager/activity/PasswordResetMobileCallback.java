/*
 * Receives the shop's mobile binding for PasswordResetActivity. On success it stores the binding
 * on the activity, saves it to ShopPreferences and lets the activity check it. API errors show as
 * a toast.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.model.shop.MobileBinding;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class PasswordResetMobileCallback implements ResponseCallback<MobileBinding> {
    final PasswordResetActivity activity;

    PasswordResetMobileCallback(PasswordResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<MobileBinding> result) {
        activity.loadingDialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            // Assigned first, so that the saved copy and checkMobileBinding both work from the new
            // value.
            activity.mobileBinding = result.getData();
            ShopPreferences.saveMobileBinding(activity, activity.mobileBinding);
            activity.checkMobileBinding();
        }
    }
}
