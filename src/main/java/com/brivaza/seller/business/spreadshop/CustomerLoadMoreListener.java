/*
 * Forwards the list's load-more event to the owning fragment, which asks for the next page of the
 * current tab's customers without going back to page one.
 */
package com.brivaza.seller.business.spreadshop;

import com.brivaza.framework.widget.FooterCallback;

/**
 * 加载更多回调
 */
class CustomerLoadMoreListener implements FooterCallback {

    final SpreadCustomerFragment owner;
    
    CustomerLoadMoreListener(SpreadCustomerFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onLoadMore() {
        // 加载更多
        owner.loadCustomers(owner.currentTab,false,true);
    }
}
