/*
 * Forwards the list's pull-to-refresh event to the sorted order screen's refreshOrders method, so
 * the widget needs no reference to the activity type.
 */
package com.brivaza.seller.business.dealmanager.activity;

import com.brivaza.framework.widget.RefreshCallback;

/**
 * 第一页数据刷新回调类
 *
 */
class OrderSortRefreshListener implements RefreshCallback {
    final OrderSortActivity activity;

    OrderSortRefreshListener(OrderSortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshOrders();
    }
}
