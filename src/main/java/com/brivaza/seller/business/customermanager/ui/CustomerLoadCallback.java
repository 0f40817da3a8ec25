/*
 * Receives the customer list from a request made for CustomerManagerFragment and hands it to a new
 * thread running CustomerSaveRunnable, which saves it and broadcasts the change.
 */
package com.brivaza.seller.business.customermanager.ui;

import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

class CustomerLoadCallback implements ResponseCallback<List<Customer>> {
    final CustomerManagerFragment fragment;

    CustomerLoadCallback(CustomerManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResult<List<Customer>> result) {
        if (result.hasError()) {
            // Only API errors reach the user as a toast; other failures are dropped without
            // notice.
            if (result.isApiError()) {
                this.fragment.showToast(result.getErrorMessage());
            }

        } else {
            // The database write runs on its own thread, so onResult returns without waiting for
            // the save.
            List<Customer> customers = result.getData();
            (new Thread(new CustomerSaveRunnable(this, customers))).start();
        }
    }
}
