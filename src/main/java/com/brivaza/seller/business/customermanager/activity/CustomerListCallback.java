/*
 * Callback interface that hands a loaded list of customers to its implementer.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.model.customermanager.Customer;

import java.util.List;

public interface CustomerListCallback {
    public void onCustomersLoaded(List<Customer> customers);
}
