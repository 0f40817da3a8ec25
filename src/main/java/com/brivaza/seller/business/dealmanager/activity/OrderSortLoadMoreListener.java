/*
 * Forwards the list footer's load-more event to the sorted order screen's loadMoreOrders method,
 * keeping the list widget unaware of the activity.
 */
package com.brivaza.seller.business.dealmanager.activity;

import com.brivaza.framework.widget.FooterCallback;

/**
 * 加载更多回调类
 *
 */
class OrderSortLoadMoreListener implements FooterCallback {
    final OrderSortActivity activity;

    OrderSortLoadMoreListener(OrderSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMoreOrders();
    }
}
