/*
 * Handles the server reply to a tag deletion: on success it toasts, broadcasts the user-tag update
 * action and starts local cleanup; on failure only API errors are shown.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class DeleteTagCallback implements ResponseCallback<Void> {
	final AddUserTagActivity activity;
	DeleteTagCallback(final AddUserTagActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onResult(ApiResult<Void> result) {
		if (result.hasError()) {
			// Errors that are not API errors produce no toast; the dialog still closes below.
			if(result.isApiError())
				activity.showLongToast(result.getErrorMessage());
		} else {
			activity.showLongToast("删除成功!");

			// This action string must match the one receivers register for.
			Intent intent = new Intent("com.brivaza.seller.receiver.action.update.usertag.data");
			activity.sendBroadcast(intent);

			// Local rows are deleted on a separate thread after the success toast and broadcast.
			new Thread(new UserTagDeleteRunnable(this)).start();
		}

		// Runs for both outcomes, so the dialog always closes.
		activity.loadingDialog.dismiss();
	}
}
