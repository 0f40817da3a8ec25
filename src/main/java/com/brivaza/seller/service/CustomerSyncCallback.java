/*
 * Handles the customer list response for AppService. On success it stores the list through
 * SellerDao; on error it schedules another fetch with one fewer retry, as long as retries remain.
 */
package com.brivaza.seller.service;

import android.os.Handler;

import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

class CustomerSyncCallback implements ResponseCallback<List<Customer>> {

    final AppService service;

    final int retries;

    CustomerSyncCallback(AppService service, int retries) {
        this.service = service;
        this.retries = retries;
    }

    @Override
    public void onResult(ApiResult<List<Customer>> result) {
        if (result.hasError()) {
            // Once retries reaches 0 the error is dropped, so a run started with 3 stops after the
            // third retry fails.
            if (retries > 0) {
                // The retry is posted to the Looper of the thread that delivers this result rather
                // than run inline.
                Handler handler = new Handler();
                handler.post(new RetryRunnable(this));
            }
        } else {
            List<Customer> customers = result.getData();
            SellerDao.saveCustomers(customers);
        }
    }
}
