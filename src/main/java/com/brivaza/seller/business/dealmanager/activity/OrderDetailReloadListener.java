/*
 * Retries loading the order detail when the user taps reload on the page's error view, reusing the
 * activity's own load method.
 */
package com.brivaza.seller.business.dealmanager.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

/**
 * 页面数据重载回调
 *
 */
class OrderDetailReloadListener implements PageReloadListener {
    final OrderDetailActicity activity;

    OrderDetailReloadListener(OrderDetailActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.loadOrderDetail();
    }
}
