/*
 * Completes a password reset for ResetPwdActivity. Only a result of "1" counts as success, after
 * which the activity finishes. AppConstants.falseValue, set to "true" by PwdStatusCallback,
 * chooses between ShowPwdWord, opened with the target number and find type, and LoginActivity.
 */
package com.brivaza.seller.business.shoppwdmanager;

import android.content.Intent;

import com.baidu.android.common.logging.Log;
import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.business.login.activity.LoginActivity;
import com.brivaza.seller.config.AppConstants;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ResetPwdCallback implements ResponseCallback<String> {

	final ResetPwdActivity activity;
	
	@Override
	public void onResult(ApiResult<String> apiResult) {
		activity.loadingDialog.dismiss();
		if (apiResult.hasError()) {
			if (apiResult.isApiError()) {
				activity.showLongToast(apiResult.getErrorMessage());
			}
		} else {
			String data = apiResult.getData();
			if ("1".equals(data)) {
				if ("true".equals(AppConstants.falseValue)){
					ToastUtil.show(activity, "密码重置成功，请重新登录！");
					Intent intent= ShowPwdWord.createIntent(activity.targetNumber,activity.findType,activity);
					Log.d("NUM",activity.targetNumber);
					// The flag is cleared back to "false", so a later reset without a new status
					// check goes to LoginActivity.
					AppConstants.falseValue="false";
					activity.startActivity(intent);
				}else{
					Intent intent = new Intent(activity, LoginActivity.class);
					activity.startActivity(intent);
				}
				activity.finish();
			} else {
				// Any other value, including null, shows a fixed failure toast and leaves the
				// screen open.
				ToastUtil.show(activity, "设置失败！");
			}
		}
	}
	
	ResetPwdCallback(ResetPwdActivity activity) {
		this.activity = activity;
	}
}
