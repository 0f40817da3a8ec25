/*
 * Handles the server's reply to an add-customer request from SearchCustomerAddContactActivity. On
 * success it copies the returned id onto the activity's own customer and passes that customer to
 * SellerDao.saveCustomer. It then broadcasts a customer-data update, opens the info screen, and
 * returns the id to the caller before finishing. On failure it toasts only messages flagged as API
 * errors. The progress dialog is dismissed in either case.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.j256.ormlite.dao.Dao;

class AddCustomerCallback implements ResponseCallback<Customer> {

	final SearchCustomerAddContactActivity activity;
	final CustomProgressDialog progressDialog;

	AddCustomerCallback(SearchCustomerAddContactActivity activity,
			CustomProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void onResult(ApiResult<Customer> result) {
		if (result.hasError()) {
			boolean apiError = result.isApiError();
			// Failures that are not API errors show no message.
			if (apiError) {
				String msg = result.getErrorMessage();
				activity.showLongToast(msg);
			}
		} else {
			Customer customer = result.getData();
			// The activity's customer, not the returned one, is what gets saved and passed on;
			// only its id comes from the response.
			activity.customer.setCustomerId(customer.getCustomerId());
			activity.customer.setCustomerSource(activity.customerSource);
			SellerDao.saveCustomer((Dao) null, activity.customer);
			activity.showLongToast("添加成功!");
			Intent intent = new Intent(
					"com.brivaza.seller.receiver.action.update.customer.data");
			activity.sendBroadcast(intent);
			intent = new Intent(activity, ShowCustomerInfoActivity.class);
			String gradeName = activity.gradeView.getText().toString().trim();
			intent.putExtra("grade_name", gradeName);
			intent.putExtra("customer", activity.customer);
			activity.startActivity(intent);
			intent = new Intent();
			intent.putExtra("customerid", customer.getCustomerId());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
		progressDialog.dismiss();
	}

}
