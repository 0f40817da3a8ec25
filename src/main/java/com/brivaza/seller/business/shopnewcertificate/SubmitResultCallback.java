/*
 * Ends the photo submission by closing the loading dialog and opening EntitySumbitResultActivity.
 * verify_status is true on success; on an error it is false, with the error message as
 * verify_reason, and that message is also shown as a toast.
 */
package com.brivaza.seller.business.shopnewcertificate;

import android.content.Intent;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class SubmitResultCallback implements ResponseCallback<Void> {
	final EntitySumbitPhotoActivity activity;
	
	SubmitResultCallback(EntitySumbitPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<Void> result) {
		activity.loadingDialog.dismiss();
		Intent resultIntent = new Intent(activity,
				EntitySumbitResultActivity.class);
		if (result.hasError()) {
			activity.showLongToast(result.getErrorMessage());
			resultIntent.putExtra("verify_status", false);
			resultIntent.putExtra("verify_reason", result.getErrorMessage());
		} else {
			resultIntent.putExtra("verify_status", true);
		}
		// Opened for result with 1245 whether the submission succeeded or not.
		activity.startActivityForResult(resultIntent, 1245);
	}
}
