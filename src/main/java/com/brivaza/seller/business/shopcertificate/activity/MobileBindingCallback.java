/*
 * Handles the mobile binding lookup for IdentityRoleActivity. The progress dialog is dismissed
 * first. On error, an API message is toasted and the check text becomes a retry prompt; otherwise
 * the binding is stored on the activity, saved to ShopPreferences and checkBinding is called.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.shop.MobileBinding;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class MobileBindingCallback implements ResponseCallback<MobileBinding> {

    final IdentityRoleActivity activity;

    final CustomProgressDialog dialog;

    MobileBindingCallback(IdentityRoleActivity activity, CustomProgressDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(ApiResult<MobileBinding> result) {

        dialog.dismiss();

        if (result.hasError()) {

            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }

            // The retry prompt appears for network and API errors alike; only API errors also get
            // a toast.
            activity.checkTextView.setText("点击重试");

        } else {

            activity.mobileBinding = result.getData();
            ShopPreferences.saveMobileBinding(activity, activity.mobileBinding);
            activity.checkBinding();
        }
    }

}
