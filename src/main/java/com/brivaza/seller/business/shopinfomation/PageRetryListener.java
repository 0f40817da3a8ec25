/*
 * Reload hook for ShopInfoActivity2. It keeps the activity reference and, when a retry is
 * requested, calls loadShopInfo() again.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class PageRetryListener implements PageReloadListener {

    final ShopInfoActivity2 activity;
    
    PageRetryListener(ShopInfoActivity2 activity) {
        this.activity = activity;
    }

    /**
     * Retry hook that reruns loadShopInfo on the activity.
     */
    @Override
    public void onReload() {
        activity.loadShopInfo();
    }
}
