/*
 * Handles the server's verdict on an SMS code sent through checkPhoneCode. The ID number given at
 * construction picks the branch. A null ID number means phone-only verification: it closes the
 * dialog, shows the message and moves to NewPayPasswordActivity. A non-null ID number passes it on
 * to ValidatePhoneActivity.validateIdNum for the second check.
 */
package com.brivaza.seller.business.shoppwdmanager;

import android.content.Intent;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 验证短信验证码是否正确 <br>
 * 
 */
class VerifyPhoneCallback implements ResponseCallback<String> {
	/**
	 * The activity is held for its dialog, toasts, navigation and validateIdNum.
	 */
	final ValidatePhoneActivity activity;
	/**
	 * Null marks phone-only verification; otherwise it is the ID number checked after the code
	 * passes.
	 */
	final String idNum;

	VerifyPhoneCallback(ValidatePhoneActivity activity, String num) {
		this.activity = activity;
		idNum = num;
	}

	@Override
	public void onResult(ApiResult<String> result) {
		// On any error the flow stops here, and an API error also shows its message.
		if (result.hasError()) {
			if (result.isApiError()) {
				ToastUtil.show(activity, result.getErrorMessage());
			}
			activity.loadingDialog.dismiss();
			return;
		}

		// Phone-only branch, in which the server's data string is used as the success toast.
		if (idNum == null) {
			activity.loadingDialog.dismiss();
			String msg = result.getData();
			ToastUtil.show(activity, msg);

			// 手机验证
			Intent intent = NewPayPasswordActivity.createIntent(activity,
					MainActivity.class, 1);
			activity.startActivity(intent);
			activity.finish();
		} else {
			// The dialog is not closed on this path; the request chain continues through
			// ValidateIdCallback, which closes it.
			activity.validateIdNum(idNum);
		}

	}
}
