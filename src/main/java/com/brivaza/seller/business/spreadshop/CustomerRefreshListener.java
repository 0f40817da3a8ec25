/*
 * On pull-to-refresh, moves the fragment's query window to end now, stores that time on the host
 * activity, then reloads the header summary and the current tab's customers from page one.
 */
package com.brivaza.seller.business.spreadshop;

import com.brivaza.framework.widget.RefreshCallback;

/**
 * 列表刷新回调
 */
class CustomerRefreshListener implements RefreshCallback {

    final SpreadCustomerFragment owner;
    
    CustomerRefreshListener(SpreadCustomerFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onRefresh() {
        // 刷新
        owner.currentTime = System.currentTimeMillis() / 1000L;
        // currentTime has to be set first, because computeStartTime derives startTime from it.
        owner.startTime = owner.computeStartTime();
        if (owner.activity != null) owner.activity.setLoadTime(owner.currentTime);
        //加载头部数据
        owner.loadFissionData(false);
        owner.loadCustomers(owner.currentTab, true , false);
    }
}
