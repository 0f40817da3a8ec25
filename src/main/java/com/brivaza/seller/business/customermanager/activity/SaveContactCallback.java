/*
 * Completes saving an edited customer. On success it rewrites the local copy in the background,
 * shows a toast and broadcasts the customer and grade update actions. It then either returns the
 * customer as a RESULT_OK extra or, when improveCustomerInfo is set, opens the main screen's
 * customer intent, and finishes.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class SaveContactCallback implements ResponseCallback<Void> {
	final CustomAddContactActivity activity;
	SaveContactCallback(CustomAddContactActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResult(ApiResult<Void> result) {
		if (result.hasError()) {
			if(result.isApiError()) {
				activity.showLongToast(result.getErrorMessage());
			}
		} else {
			new Thread(new SaveCustomerTask(this)).start();
			activity.showLongToast("保存成功!");
			// 保存成功, 要更新列表
			activity.sendBroadcast(new Intent("com.brivaza.seller.receiver.action.update.customer.data"));
			activity.sendBroadcast(new Intent("com.brivaza.seller.receiver.action.update.grade.data"));
			// When improveCustomerInfo is set no result is set here, so the caller gets whatever
			// was set before, by default RESULT_CANCELED.
			if(!activity.improveCustomerInfo) {
				Intent intent = new Intent();
				intent.putExtra("customer", activity.customer);
				activity.setResult(Activity.RESULT_OK, intent);
			} else {
				Intent intent = MainActivity.createCustomerIntent(activity);
				activity.startActivity(intent);
			}
			activity.finish();
		}
		// It is reached on both paths, so the loading dialog always closes.
		activity.loadingDialog.dismiss();
	}

}
