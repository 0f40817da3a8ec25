/*
 * Reload hook for the shop-info page. It shows the loading state and then calls loadShopInfo, so a
 * retry from the error view visibly starts over.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class ShopInfoRetryListener implements PageReloadListener {
    
    final ShopInfoActivity activity;
    
    ShopInfoRetryListener(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.pageController.showLoading();
        activity.loadShopInfo();
    }

}
