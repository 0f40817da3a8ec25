/*
 * Final step of the password-protection check in ValidatePhoneActivity, after the SMS code has
 * been accepted and the ID number sent to validatePassProtect. On success it shows the server
 * message, closes the validation screen and opens the screen built by
 * NewPayPasswordActivity.createIntent with MainActivity as its class argument; on failure it only
 * closes the dialog and, for API errors, shows the message.
 */
package com.brivaza.seller.business.shoppwdmanager;

import android.content.Intent;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ValidateIdCallback implements ResponseCallback<String> {
	final ValidatePhoneActivity activity;

	ValidateIdCallback(ValidatePhoneActivity activity) {
		this.activity = activity;
	}

	/**
	 * The loading dialog is closed on every path.
	 */
	@Override
	public void onResult(ApiResult<String> result) {
		activity.loadingDialog.dismiss();
		if (result.hasError()) {
			if (result.isApiError()) {
				ToastUtil.show(activity, result.getErrorMessage());
			}
			return;
		}

		// The data string is shown directly as the success toast.
		String msg = result.getData();
		ToastUtil.show(activity, msg);
		Intent intent = NewPayPasswordActivity.createIntent(activity,
				MainActivity.class, 1);
		// The screen is finished before the new one is started; both are queued on the same
		// activity.
		activity.finish();
		activity.startActivity(intent);
	}
}
