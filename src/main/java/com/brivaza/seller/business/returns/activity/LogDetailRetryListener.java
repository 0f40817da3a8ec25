/*
 * On page reload it fetches the returns log detail again through loadDetail.
 */
package com.brivaza.seller.business.returns.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class LogDetailRetryListener implements PageReloadListener {
    final ReturnsLogDetailActivity activity;

    LogDetailRetryListener(ReturnsLogDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.loadDetail();
    }
}
