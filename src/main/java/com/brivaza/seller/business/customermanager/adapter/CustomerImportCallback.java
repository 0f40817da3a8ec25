/*
 * Handles the import reply for CustomerAdapter: it always dismisses the adapter's progress dialog.
 * An API error calls onImportFailure and toasts the message. Only the exact success text calls
 * onImportSuccess and broadcasts the customer-data update action. Other errors and other replies
 * do nothing more.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.content.Intent;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class CustomerImportCallback implements ResponseCallback<String> {
	final CustomerAdapter owner;
	
	CustomerImportCallback(CustomerAdapter owner){
		this.owner = owner;
	}
	
	@Override
	public void onResult(ApiResult<String> result) {
		owner.progressDialog.dismiss();
		if (result.hasError()) {
			if (result.isApiError()) {
				owner.listener.onImportFailure();
				ToastUtil.show(owner.context, result.getErrorMessage());
			}
		}
		else if ("客户导入成功".equals(result.getData())) {
			owner.listener.onImportSuccess();
			// 刷新本地数据
			Intent intent = new Intent("com.brivaza.seller.receiver.action.update.customer.data");
			owner.context.sendBroadcast(intent);
		}
	}
}
