/*
 * Reload hook for ShopCertificateActivity: switches the state view to loading and requests the
 * certificate status again; the callback later shows either content or an error.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

/**
 * 重试监听
 */
class ShopCertificateRetryListener implements PageReloadListener {

    final ShopCertificateActivity activity;

    ShopCertificateRetryListener(ShopCertificateActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onReload() {

        activity.stateView.showLoading();
        activity.loadCertificates();
    }

}
