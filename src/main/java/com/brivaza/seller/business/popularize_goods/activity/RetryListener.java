/*
 * Reload listener for AddShareGoodsActivity's page layout: a reload calls refreshGoods so the
 * goods list loads again.
 */
package com.brivaza.seller.business.popularize_goods.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class RetryListener implements PageReloadListener {
    final AddShareGoodsActivity activity;

    RetryListener(AddShareGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.refreshGoods();
    }
}
