/*
 * Links the framework's RefreshCallback to SelectNewStyleActivity: each release calls refreshGoods
 * once.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.framework.widget.RefreshCallback;

/**
 * Pulling the goods list down loads the goods again from page 1.
 */
class GoodsRefreshListener implements RefreshCallback {

    final SelectNewStyleActivity activity;

    GoodsRefreshListener(SelectNewStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshGoods();
    }

}
