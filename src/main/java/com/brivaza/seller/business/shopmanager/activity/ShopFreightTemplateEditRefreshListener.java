/*
 * Retries a failed template load on the freight template edit screen when the page's reload action
 * fires, by calling loadTemplate again.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class ShopFreightTemplateEditRefreshListener implements PageReloadListener {

    final ShopFreightTemplateEditActivity activity;

    ShopFreightTemplateEditRefreshListener(final ShopFreightTemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        this.activity.loadTemplate();
    }

}
