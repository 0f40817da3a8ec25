/*
 * Runs the next customer sync for the callback's service with one retry fewer; for example,
 * retries 3 leads to syncCustomers(2).
 */
package com.brivaza.seller.service;

class RetryRunnable implements Runnable {

    final CustomerSyncCallback callback;

    RetryRunnable(CustomerSyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.service.syncCustomers(callback.retries - 1);
    }
}
