/*
 * Pull-to-refresh callback for the all-customers list; each pull runs the fragment's
 * loadCustomers.
 */
package com.brivaza.seller.business.customermanager.ui;

import com.brivaza.framework.widget.RefreshCallback;

/**
 * 刷新监听
 */
class CustomerRefreshListener implements RefreshCallback {
    private final AllCustomerFragment fragment;

    CustomerRefreshListener(AllCustomerFragment allCustomerFragment) {
        this.fragment = allCustomerFragment;
    }

    public void onRefresh() {
        this.fragment.loadCustomers();
    }
}
