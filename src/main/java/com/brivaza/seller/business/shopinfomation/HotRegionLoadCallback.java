/*
 * Handles the hot-region list response for ShopInfoMarketActivity: an error switches the page to
 * its error state, and a success stores the list, builds the region views and shows the content.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.seller.model.shop.HotRegion;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class HotRegionLoadCallback implements ResponseCallback<ArrayList<HotRegion>> {

    final ShopInfoMarketActivity activity;
    
    HotRegionLoadCallback(ShopInfoMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<ArrayList<HotRegion>> result) {
        if (result.hasError()) {
            activity.uiHelper.showError();
        } else if (activity.hotRegions == null) {
            activity.hotRegions = result.getData();
            activity.buildRegionViews();
            activity.uiHelper.showContent();
        }
    }
}
