/*
 * When the page asks to reload, it calls the freight classify activity's addBackButton.
 */
package com.brivaza.seller.business.shopmanager.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class ShopFreightClassifyRetryListener implements PageReloadListener {
    final ShopFreightClassifyActivity activity;

    ShopFreightClassifyRetryListener(ShopFreightClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
    	activity.addBackButton();
    }
}
