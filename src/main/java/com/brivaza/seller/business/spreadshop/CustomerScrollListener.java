/*
 * Passes the first visible row to the current tab's adapter through setPosition on every scroll.
 * loadCustomers reads adapter.getPosition() when it brings a cached tab back.
 */
package com.brivaza.seller.business.spreadshop;

import android.widget.AbsListView;

/**
 * 记录当前列表的滚动位置
 */
class CustomerScrollListener implements AbsListView.OnScrollListener {

    final SpreadCustomerFragment owner;

    CustomerScrollListener(SpreadCustomerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        SpreadCustomerAdapter adapter = owner.getAdapter(owner.currentTab);
        if (adapter != null) adapter.setPosition(firstVisibleItem);
    }
}
