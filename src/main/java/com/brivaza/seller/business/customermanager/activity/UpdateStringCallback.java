/*
 * Reacts to a string-typed update on the detail screen. API errors show their message, other
 * errors stay silent, and success only calls notifyCustomerChanged; the returned string is
 * ignored.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class UpdateStringCallback implements ResponseCallback<String> {
	final CustomerDetailActivity activity;
	UpdateStringCallback(CustomerDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResult(ApiResult<String> result) {
		if(result.hasError()) {
			if(result.isApiError()) {
				activity.showLongToast(result.getErrorMessage());
			}
		} else {
			activity.notifyCustomerChanged();
		}
	}
}
