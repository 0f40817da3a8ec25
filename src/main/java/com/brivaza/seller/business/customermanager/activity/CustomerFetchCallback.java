/*
 * Fills the add-contact screen from a fetched customer. On success the result replaces the
 * screen's customer, takes the screen's customerSource, and has its name moved into nickName
 * before the views are populated.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class CustomerFetchCallback implements ResponseCallback<Customer> {
	final CustomAddContactActivity activity;
	final CustomProgressDialog dialog;
	CustomerFetchCallback(CustomAddContactActivity activity, CustomProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onResult(ApiResult<Customer> result) {
		if(result.hasError()) {
			LogUtil.e("test", result.getErrorMessage());
			if(result.isApiError()) {
				activity.showLongToast("获取客户信息失败!");
			}
		} else {
			activity.customer = result.getData();
			activity.customer.setCustomerSource(activity.customerSource);
			// This copy must come before the blanking on the next line, or the name is lost.
			activity.customer.setNickName(activity.customer.getCustomerName());
			activity.customer.setCustomerName("");
			// 填充页面
			activity.populateViews();
		}
		// It sits outside both branches, so the dialog closes on failure too.
		dialog.dismiss();
	}

}
