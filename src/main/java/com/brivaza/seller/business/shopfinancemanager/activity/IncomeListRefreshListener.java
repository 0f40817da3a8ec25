/*
 * Footer callback of the income list: each load-more request calls IncomeListActivity.loadBills
 * with false.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.framework.widget.FooterCallback;

class IncomeListRefreshListener implements FooterCallback {
    final IncomeListActivity activity;

    IncomeListRefreshListener(IncomeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadBills(false);
    }
}
