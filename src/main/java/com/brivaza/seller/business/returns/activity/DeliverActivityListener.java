package com.brivaza.seller.business.returns.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

/**
 * Page reload hook for DeliverActivity. A reload fetches the logistics companies again.
 */
class DeliverActivityListener implements PageReloadListener {
    final DeliverActivity activity;

    DeliverActivityListener(DeliverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.loadLogisticsCompanies();
    }
}
