/*
 * Pull-to-refresh handler that asks WorkTableFragment to reload both the store data and the
 * message count.
 */
package com.brivaza.seller.business.worktable;

import com.brivaza.sellerbuyer.ui.activity.view.OnRefreshListener;
import com.brivaza.sellerbuyer.ui.activity.view.PullToRefreshView;

/**
 * 下拉刷新工作台：重新拉取店铺数据和消息数
 */
class StoreRefreshListener implements OnRefreshListener {

    final WorkTableFragment fragment;

    StoreRefreshListener(WorkTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshView refreshView) {
        // Both loads are only started here, one after the other; this listener does not wait for
        // them or end the refresh itself.
        fragment.loadStoreData();
        fragment.loadMessageCount();
    }
}
