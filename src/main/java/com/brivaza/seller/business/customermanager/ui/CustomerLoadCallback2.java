/*
 * Receives the customer list reply for AllCustomerFragment. On error it shows a toast when the
 * failure is an API error and calls resumeLoading on the list. On success it saves the data on a
 * new thread and finishes the refresh.
 */
package com.brivaza.seller.business.customermanager.ui;

import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

/**
 * 请求回调
 */
class CustomerLoadCallback2 implements ResponseCallback<List<Customer>> {
    final AllCustomerFragment fragment;

    CustomerLoadCallback2(AllCustomerFragment allCustomerFragment) {
        this.fragment = allCustomerFragment;
    }

    public void onResult(ApiResult<List<Customer>> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                this.fragment.showToast(result.getErrorMessage());
            }
            this.fragment.listView.resumeLoading();
        } else {
            List<Customer> customers = result.getData();
            // The list changes only after the save thread posts to the fragment's handler.
            new Thread(new CustomerSaveRunnable2(this, customers)).start();
            this.fragment.listView.finishRefresh();
        }
    }
}
