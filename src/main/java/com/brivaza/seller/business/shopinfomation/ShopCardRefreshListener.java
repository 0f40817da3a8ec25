/*
 * Reload hook for the card page. It switches pageLayout to its loading state before calling
 * fetchCardInfo, so a retry from the error view shows progress.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class ShopCardRefreshListener implements PageReloadListener {
    
    final ShopCardActivity activity;
    
    ShopCardRefreshListener(ShopCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.pageLayout.showLoading();
        activity.fetchCardInfo();
    }

}
