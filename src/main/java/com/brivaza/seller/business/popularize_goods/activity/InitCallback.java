/*
 * Reload listener for ShareStylesActivity's page layout: a reload re-runs initShareContent, which
 * rebuilds or re-requests the content for the current share type.
 */
package com.brivaza.seller.business.popularize_goods.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class InitCallback implements PageReloadListener {
    final ShareStylesActivity activity;

    InitCallback(ShareStylesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.initShareContent();
    }
}
