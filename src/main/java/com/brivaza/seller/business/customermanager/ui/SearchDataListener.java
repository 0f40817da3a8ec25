/*
 * Callback that SearchResultFragment registers with SearchCustomerActivity. Each load redraws the
 * fragment's adapter; the customers passed in are not copied into fragment.customers here.
 */
package com.brivaza.seller.business.customermanager.ui;

import com.brivaza.seller.business.customermanager.activity.CustomerListCallback;
import com.brivaza.seller.model.customermanager.Customer;

import java.util.List;

class SearchDataListener implements CustomerListCallback {
    final SearchResultFragment fragment;

    SearchDataListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCustomersLoaded(List<Customer> customers) {
        fragment.adapter.notifyDataSetChanged();
    }
}
