/*
 * Callback given to CustomerManager.loadCustomerListByGroupid from GradeFragment's item click:
 * when a grade's customers arrive, it passes them, the group id and the next page number back to
 * that same manager's forwardPage.
 */
package com.brivaza.seller.business.customermanager.ui;

import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.CustomerManager;

import java.util.List;

/**
 * 获取数据回调
 */
class CustomerGroupListener implements CustomerManager.ShowGroupViewDataListener {

    final GradeFragment fragment;
    final CustomerManager customerManager;
    CustomerGroupListener(GradeFragment gradeFragment, CustomerManager customerNext) {
        this.fragment = gradeFragment;
        this.customerManager = customerNext;

    }

    public void loadGroupViewData(List<Customer> customerList, String groupid, int nextpage) {
        this.customerManager.forwardPage(groupid, nextpage, customerList);
    }
}
