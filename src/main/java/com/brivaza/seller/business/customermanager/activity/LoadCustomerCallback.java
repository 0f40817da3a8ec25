/*
 * Handles the customer load on the detail screen. An API error shows a toast and closes the
 * screen. Success stores the customer, shows it when it is non-null, and caches it with its tags
 * on a background thread. The page loader switches to content on every path.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class LoadCustomerCallback implements ResponseCallback<Customer> {
	final CustomerDetailActivity activity;
	LoadCustomerCallback(CustomerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<Customer> result) {
		if (result.hasError()) {
			if(result.isApiError()) {
				activity.showLongToast(result.getErrorMessage());
				activity.finish();
			}
		} else {
			activity.customer = result.getData();
			if(activity.customer != null)
				activity.showCustomer();
			// 保存
			new Thread(new SaveTagsTask(this)).start();
		}
		activity.pageLoader.showContent();
	}
}
