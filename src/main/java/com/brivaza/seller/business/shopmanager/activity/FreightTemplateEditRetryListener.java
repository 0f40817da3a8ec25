/*
 * Reload handler for the template editor: a retry from the page state reruns the activity's
 * loadTemplate.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class FreightTemplateEditRetryListener implements PageReloadListener {
    final ShowInfoCheck$ShopFreightTemplateEditActivity activity;

    FreightTemplateEditRetryListener(ShowInfoCheck$ShopFreightTemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.loadTemplate();
    }
}
