/*
 * Reload hook for IdentityPersonalResultActivity: a retry from the loading view calls loadStatus
 * to fetch the personal certificate status again.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

/**
 * 重载本页
 */
class IdentityResultRetryListener implements PageReloadListener {

    final IdentityPersonalResultActivity activity;

    IdentityResultRetryListener(IdentityPersonalResultActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onReload() {

        activity.loadStatus();
    }

}
