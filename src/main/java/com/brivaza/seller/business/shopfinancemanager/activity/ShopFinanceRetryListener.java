/*
 * Reload handler for the finance home page: it shows the loading state first, then asks the
 * activity to load the index data again.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class ShopFinanceRetryListener implements PageReloadListener {
    final ShopFinanceActivity activity;

    ShopFinanceRetryListener(ShopFinanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.pageView.showLoading();
        activity.loadIndexData();
    }
}
