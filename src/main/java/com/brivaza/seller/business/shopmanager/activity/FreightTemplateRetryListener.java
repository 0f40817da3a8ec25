/*
 * Reload handler for the freight template screen: a retry from the page state reruns the
 * activity's loadTemplateData.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class FreightTemplateRetryListener implements PageReloadListener {
    final ShowInfoCheck$ShopFreightTemplateActivity activity;

    FreightTemplateRetryListener(ShowInfoCheck$ShopFreightTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.loadTemplateData();
    }
}
