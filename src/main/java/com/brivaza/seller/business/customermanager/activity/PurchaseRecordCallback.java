/*
 * After a purchase record saves, shows a toast, broadcasts the customer-data update and hands
 * SaveRecordTask a count one above purchaseRecordsNum. That task returns the result and closes the
 * screen. The loading dialog closes on every path.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class PurchaseRecordCallback implements ResponseCallback<Void> {
	final AddPurchaseRecordActivity activity;
	
	PurchaseRecordCallback(AddPurchaseRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(ApiResult<Void> result) {
		if(result.hasError()) {
			if(result.isApiError()) {
				activity.showLongToast(result.getErrorMessage());
			}
		} else {
			activity.showLongToast("保存成功!");
			// For example, purchaseRecordsNum 3 gives 4, fixed here before the background task
			// runs.
			final int recordCount = activity.purchaseRecordsNum+1;
			activity.sendBroadcast(new Intent("com.brivaza.seller.receiver.action.update.customer.data"));
			new Thread(new SaveRecordTask(this, recordCount)).start();
		}
		activity.loadingDialog.dismiss();
	}

}
