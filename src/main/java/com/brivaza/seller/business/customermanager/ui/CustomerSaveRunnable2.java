/*
 * Runs on the worker thread started by CustomerLoadCallback2. It writes the customers to the local
 * store, then posts an empty message to the fragment's handler so the list is read again.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.os.Message;

import com.brivaza.seller.common.db.SellerDao;

import java.util.List;

/**
 * 缓存数据
 */
class CustomerSaveRunnable2 implements Runnable {
    private final CustomerLoadCallback2 callback;
    final List customers;
    CustomerSaveRunnable2(CustomerLoadCallback2 customerLoadCallback, List customers) {
        this.callback = customerLoadCallback;
        this.customers = customers;
    }

    public void run() {
        SellerDao.saveCustomers(customers);
        Message.obtain(this.callback.fragment.handler).sendToTarget();
    }
}
