/*
 * Fills SearchNewCustomerActivity's result list from a customer search response, switching between
 * error, not-found and list states.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

import com.brivaza.seller.R;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

class CustomerSearchCallback implements ResponseCallback<List<Customer>> {
	
	final SearchNewCustomerActivity activity;
	
	CustomerSearchCallback(SearchNewCustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<List<Customer>> result) {
		if (result.hasError()) {
			// On error only the error state is shown; the list is not touched.
			activity.contentView.showError();
		} else {
			List<Customer> customers = result.getData();
			// An empty result hides the list and shows the not-found layout instead of appending.
			if (customers.isEmpty()) {
				activity.listView.setVisibility(View.GONE);
				activity.findViewById(R.id.customer_search_error_layout).setVisibility(View.VISIBLE);
			} else {
				// Results are appended, not replaced, so earlier entries stay in
				// activity.customers.
				activity.customers.addAll(customers);
				activity.adapter.notifyDataSetChanged();
			}
			activity.contentView.showContent();
		}
	}

}
