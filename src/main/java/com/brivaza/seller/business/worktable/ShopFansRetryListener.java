/*
 * Retries loading fans with the current cursor when the state view asks for a reload.
 */
package com.brivaza.seller.business.worktable;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class ShopFansRetryListener implements PageReloadListener {

    final ShopFansActivity activity;

    ShopFansRetryListener(ShopFansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.loadFans();
    }
}
