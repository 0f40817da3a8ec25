/*
 * Handles the server's answer to a phone-binding request made from ValidatePhoneActivity. It
 * always closes that activity's loading dialog first. A data value of "1" moves the user on to
 * NewPayPasswordActivity; any other outcome only shows a toast.
 */
package com.brivaza.seller.business.shoppwdmanager;

import android.content.Intent;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * The activity is held so the callback can reach its package-visible loadingDialog and start the
 * next screen from it.
 */
class BindPhoneCallback implements ResponseCallback<String> {
	final ValidatePhoneActivity activity;

	BindPhoneCallback(ValidatePhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<String> result) {
		activity.loadingDialog.dismiss();
		// API errors show the server message; other errors (for example transport failures) close
		// the dialog silently and leave the user on the form.
		if (result.hasError()) {
			if (result.isApiError()) {
				ToastUtil.show(activity, result.getErrorMessage());
			}
			return;
		}

		String succ = result.getData();
		// Only the exact string "1" counts as success, so a null or any other value falls through
		// to the failure toast.
		if ("1".equals(succ)) {
			ToastUtil.show(activity, "绑定手机成功");
			Intent intent = new Intent(activity, NewPayPasswordActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			ToastUtil.show(activity, "绑定手机失败");
		}
	}
}
