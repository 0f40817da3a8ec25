/*
 * Reload hook for ShopInfoMarketActivity's page state: each reload request runs loadHotRegions on
 * the activity again.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class ShopMarketListener implements PageReloadListener {

    final ShopInfoMarketActivity activity;
    
    ShopMarketListener(ShopInfoMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.loadHotRegions();
    }
    
}
