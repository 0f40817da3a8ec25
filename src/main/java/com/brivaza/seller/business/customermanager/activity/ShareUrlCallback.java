/*
 * Receives the share link for AddUserActivity, stores it in shareUrl and, when it is non-empty,
 * calls shareByPlatform with the username captured at construction.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.text.TextUtils;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ShareUrlCallback implements ResponseCallback<String> {
	final AddUserActivity activity;
	/**
	 * Fixed at construction, so later edits do not change what is passed to shareByPlatform.
	 */
	final String username;
	ShareUrlCallback(final AddUserActivity activity, final String username) {
		this.activity=activity;
		this.username=username;
	}
	
	@Override
	public void onResult(ApiResult<String> result) {
		// Closes the dialog on both outcomes.
		activity.loadingDialog.dismiss();
		if (result.hasError()) {
			// Non-API failures end silently, after the dialog is dismissed.
			if(result.isApiError())
				activity.showLongToast(result.getErrorMessage());
		} else {
			String msg = result.getData();
			// shareUrl is set even when empty; sharing starts only when the returned text is
			// non-empty.
			activity.shareUrl = msg;
			if(!TextUtils.isEmpty(msg)) {
				activity.shareByPlatform(username);
			}
		}
	}
}
