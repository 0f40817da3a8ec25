/*
 * Background task that stores the customers fetched by CustomerLoadCallback and then broadcasts
 * the customer-repository update action so other screens can reload from the database.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.content.Context;
import android.content.Intent;

import com.brivaza.seller.common.db.SellerDao;

import java.util.List;

class CustomerSaveRunnable implements Runnable {
    final CustomerLoadCallback callback;

    final List customers;

    CustomerSaveRunnable(CustomerLoadCallback callback, List customers) {
        this.callback = callback;
        this.customers = customers;
    }

    @Override
    public void run() {
        SellerDao.saveCustomers(this.customers);
        Context activity = this.callback.fragment.getActivity();
        // getActivity returns null once the fragment is detached, so the broadcast is skipped in
        // that case while the save has already finished.
        if (activity != null) {
            activity.sendBroadcast(new Intent("com.brivaza.seller.receiver.action.update.customer.repository"));
        }
    }
}
