/*
 * Receives a region's customers from CustomerManager.loadCustomerListByGroupid. It passes them,
 * with the group type and count, to forwardPage on the same CustomerManager instance that loaded
 * them, which RegionFragment supplies for each tap.
 */
package com.brivaza.seller.business.customermanager.ui;

import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.CustomerManager;

import java.util.List;

class RegionGroupDataListener implements CustomerManager.ShowGroupViewDataListener {
    final RegionFragment fragment;

    final CustomerManager customerManager;

    RegionGroupDataListener(RegionFragment fragment, CustomerManager customerManager) {
        this.fragment = fragment;
        this.customerManager = customerManager;
    }

    @Override
    public void loadGroupViewData(List<Customer> customers, String groupType, int count) {
        this.customerManager.forwardPage(groupType, count, customers);
    }
}
