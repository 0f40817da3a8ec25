/*
 * Decides where NewPayPasswordActivity goes after asking the server whether password protection is
 * set. It reads the "passProtect" entry of the returned map. Only a successful, non-null map whose
 * entry is not "1" opens SetPasswordProtectActivity and finishes the current screen. Every other
 * path, including request errors and empty data, calls goToPwdManager.
 */
package com.brivaza.seller.business.shoppwdmanager;

import android.content.Intent;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.HashMap;

class PassStateCallback implements ResponseCallback<HashMap<String, String>> {
	final NewPayPasswordActivity activity;

	PassStateCallback(NewPayPasswordActivity activity) {
		this.activity = activity;
	}

	/**
	 * The dialog is dismissed before branching, so every exit leaves it closed.
	 */
	@Override
	public void onResult(ApiResult<HashMap<String, String>> mapApiResult) {
		activity.loadingDialog.dismiss();
		if (mapApiResult.hasError()) {
			// 请求失败直接执行跳转
			activity.goToPwdManager();
			// Returning here keeps the error path from reading getData().
			return;
		}
		HashMap<String, String> map = mapApiResult.getData();
		if (map != null) {
			// A missing "passProtect" key gives null, which is not "1", so it is treated like "not
			// set" and leads to the setup screen.
			if ("1".equals(map.get("passProtect"))) {
				activity.goToPwdManager();
			} else {
				Intent intent = new Intent(activity,
						SetPasswordProtectActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
		} else {
			// Empty data still continues to the password manager after the toast, so the user is
			// never stuck on this screen.
			ToastUtil.show(activity, "返回数据为空");
			activity.goToPwdManager();
		}
	}

}
