/*
 * Applies an online customer search result to SearchOnlineCustomerActivity. It replaces the
 * activity's customers list and switches between a result count and an empty view with the
 * add-other button. It then rebinds the list adapter.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.customermanager.SearchCustomer;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class OnlineSearchCallback implements ResponseCallback<SearchCustomer> {

	final SearchOnlineCustomerActivity activity;
	
	OnlineSearchCallback(SearchOnlineCustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<SearchCustomer> result) {
		// The progress dialog closes before any branch, so it also closes on errors.
		activity.progressDialog.dismiss();
		if(result.hasError()){
			boolean apiError = result.isApiError();
			if(apiError){
				String msg = result.getErrorMessage();
				ToastUtil.show(activity, msg);
			}
		}else{
			SearchCustomer customer = result.getData();
			// The list is replaced, not appended, so each search shows only its own results.
			activity.customers = customer.getList();
			// For example, 3 results show "找到3个结果" and hide the add-other button.
			if(activity.customers.size() > 0){
				activity.resultList.setVisibility(View.VISIBLE);
				activity.emptyView.setVisibility(View.GONE);
				activity.searchNumView.setText("找到" + activity.customers.size() +"个结果");
				activity.searchNumView.setVisibility(View.VISIBLE);
				activity.addOtherButton.setVisibility(View.GONE);
			}else{
				// resultList keeps its visibility when the result is empty; the adapter is still
				// rebound below.
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.searchNumView.setVisibility(View.GONE);
				activity.addOtherButton.setVisibility(View.VISIBLE);
			}
			// Setting the adapter again makes the list read the replaced customers list.
			activity.resultList.setAdapter(activity.resultListener);
			activity.resultListener.notifyDataSetChanged();
		}
	}

}
