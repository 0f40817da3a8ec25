/*
 * On pull-to-refresh, requests reimbursements with load type before and time 0, unlike the null
 * load type the retry path uses.
 */
package com.brivaza.seller.business.message.activity;

import com.brivaza.framework.widget.RefreshCallback;

class ReimburseRefreshListener implements RefreshCallback {

    final ReimburseGoodsActivity activity;

    ReimburseRefreshListener(ReimburseGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadReimburseGoods("before", 0);
    }
}
