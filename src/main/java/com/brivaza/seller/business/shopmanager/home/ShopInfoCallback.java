/*
 * Handles the shop-info response for ShopHomeFragment. The status view switches to content first,
 * whatever the result. API errors show their message, and other errors are silent. On success it
 * copies refreshCount into lastSeenCount, stores the shop info and refreshes the certificate
 * status. When data is present it also fills the address and calls showServicer with the job
 * number; otherwise it shows an operation-failure toast.
 */
package com.brivaza.seller.business.shopmanager.home;

import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.ShopInfo;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * Serves after ShopHomeFragment queries shop info.
 */
class ShopInfoCallback implements ResponseCallback<ShopInfo> {

    final ShopHomeFragment owner;

    ShopInfoCallback(ShopHomeFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(ApiResult<ShopInfo> result) {
        owner.statusView.showContent();
        if (result.hasError()) {
            if (result.isApiError()) {
                owner.showToast(result.getErrorMessage());
            }
        } else {
            // The last seen count is copied from the static refreshCount only on success.
            owner.lastSeenCount = ShopHomeFragment.refreshCount;
            owner.shopInfo = result.getData();
            // Runs before the null check, so updateCertificateStatus sees shopInfo even when it is
            // null.
            owner.updateCertificateStatus();

            if (owner.shopInfo != null) {
                TextView addressView = (TextView) owner.rootView.findViewById(R.id.shop_address);
                addressView.setText(owner.shopInfo.getEntityAddress());
                owner.showServicer(owner.shopInfo.getsJobNum(), false);
            } else {
                owner.showToastResource(R.string.general_operation_fail);
            }
        }
        
        
    }
}
