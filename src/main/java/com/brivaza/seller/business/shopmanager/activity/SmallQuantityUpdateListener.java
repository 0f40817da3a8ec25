/*
 * When the page reloads, switches the quantity screen's content area to its loading state and then
 * requests the saved quantities again.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class SmallQuantityUpdateListener implements PageReloadListener {
    final ShopSmallQuantityActivity activity;

    SmallQuantityUpdateListener(final ShopSmallQuantityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        this.activity.contentLayout.showLoading();
        this.activity.loadSavedQuantities();
    }
}
