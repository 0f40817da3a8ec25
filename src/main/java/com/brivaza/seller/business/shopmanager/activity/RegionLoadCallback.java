/*
 * Stores the delivery regions fetched for the special-delivery screen in its regionList, which the
 * add button later scans. On failure regionList keeps its previous value, and only API errors are
 * shown.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.seller.model.template.Region;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class RegionLoadCallback implements ResponseCallback<ArrayList<Region>> {
    final ShopSpecialDelivery delivery;

    RegionLoadCallback(final ShopSpecialDelivery delivery) {
        this.delivery = delivery;
    }

    @Override
    public void onResult(ApiResult<ArrayList<Region>> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                this.delivery.showLongToast(result.getErrorMessage());
            }
        } else {
            this.delivery.regionList = result.getData();
        }
    }
}
