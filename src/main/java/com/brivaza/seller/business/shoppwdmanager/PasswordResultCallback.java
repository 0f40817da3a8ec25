package com.brivaza.seller.business.shoppwdmanager;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 密码请求的回调
 *
 */
class PasswordResultCallback implements ResponseCallback<String> {

	final NewPayPasswordActivity activity;
	
	PasswordResultCallback(NewPayPasswordActivity activity) {
		this.activity = activity;
	}

	/**
	 * The loading dialog is closed only on the two failure paths; on success it stays up while
	 * verifyExistingPassword() continues the flow on the activity.
	 */
	@Override
	public void onResult(ApiResult<String> result) {
		// Non-API errors return without a toast, leaving only the dismissed dialog as feedback.
		if (result.hasError()) {
			activity.loadingDialog.dismiss();
			if (result.isApiError()) {
				ToastUtil.show(activity, result.getErrorMessage());
			}
			return;
		}

		String msg = result.getData();
		// A null data string is reported as empty data rather than shown as a blank toast.
		if (msg == null) {
			activity.loadingDialog.dismiss();
			ToastUtil.show(activity, "返回数据为空");
			return;
		}

		// The server's text is shown as-is before the next step runs.
		ToastUtil.show(activity, msg);
		
		activity.verifyExistingPassword();
	}
}
