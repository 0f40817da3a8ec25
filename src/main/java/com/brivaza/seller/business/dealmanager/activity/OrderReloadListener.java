/*
 * Lets the tracking screen's error view retry by calling the activity's logistics request again,
 * which reuses the same callback path.
 */
package com.brivaza.seller.business.dealmanager.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

/**
 * 物流Reload
 *
 */
class OrderReloadListener implements PageReloadListener {
    final TrackLogisticsActivity activity;

    OrderReloadListener(TrackLogisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.loadLogistics();
    }
}
