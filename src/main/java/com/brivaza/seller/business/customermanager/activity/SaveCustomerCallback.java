/*
 * Completes creating a customer. The server returns the new customer, whose id is copied into the
 * screen's customer and saved locally in the background. A toast and broadcasts of the customer
 * and grade update actions follow. The id then goes back as "customerid" with RESULT_OK, or opens
 * CustomerDetailActivity when improveCustomerInfo is set, and the screen finishes either way.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class SaveCustomerCallback implements ResponseCallback<Customer> {
	final CustomAddContactActivity activity;
	SaveCustomerCallback(CustomAddContactActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResult(ApiResult<Customer> result) {
		if (result.hasError()) {
			if(result.isApiError()) {
				activity.showLongToast(result.getErrorMessage());
			}
		} else {
			final Customer customer = result.getData();
			new Thread(new SaveCustomerIdTask(this, customer)).start();
			activity.showLongToast("保存成功!");
			// 保存成功, 要更新列表
			activity.sendBroadcast(new Intent("com.brivaza.seller.receiver.action.update.customer.data"));
			activity.sendBroadcast(new Intent("com.brivaza.seller.receiver.action.update.grade.data"));
			if(!activity.improveCustomerInfo) {
				final Intent intent = new Intent();
				// The id is read from the returned customer, because the background task may not
				// yet have copied it into activity.customer.
				intent.putExtra("customerid", customer.getCustomerId());
				activity.setResult(Activity.RESULT_OK, intent);
			} else {
				final Intent intent = new Intent(activity, CustomerDetailActivity.class);
				intent.putExtra("customerid", customer.getCustomerId());
				activity.startActivity(intent);
			}
			activity.finish();
		}
		// The loading dialog closes whether or not saving worked.
		activity.loadingDialog.dismiss();
	}
	
}
