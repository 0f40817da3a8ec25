/*
 * Finishes a customer delete. On success it removes the local copy on a background thread,
 * broadcasts the customer-data update action, returns RESULT_OK with edit_state "deleted" to the
 * caller and closes the screen.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class DeleteContactCallback implements ResponseCallback<Void> {
	final CustomAddContactActivity activity;
	
	DeleteContactCallback(CustomAddContactActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(ApiResult<Void> result) {
		if (result.hasError()) {
			if (result.isApiError())
				activity.showLongToast(result.getErrorMessage());
		} else {
			activity.showLongToast("删除成功!");
			new Thread(new DeleteCustomerTask(this)).start();
			// 删除成功, 要更新列表
			activity.sendBroadcast(new Intent("com.brivaza.seller.receiver.action.update.customer.data"));
			// 返回给详情页
			Intent intent = new Intent();
			intent.putExtra("edit_state", "deleted");
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
		// It sits outside both branches, so the loading dialog is dismissed whether or not the
		// delete worked.
		activity.loadingDialog.dismiss();
	}

}
