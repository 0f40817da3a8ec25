/*
 * Reload listener for the reimbursement error page that repeats the first request with a null load
 * type and time 0.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class ReimburseRetryListener implements PageReloadListener {

    final ReimburseGoodsActivity activity;

    ReimburseRetryListener(ReimburseGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.loadReimburseGoods(null, 0);
    }
}
