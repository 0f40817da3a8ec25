/*
 * Reports the result of the push-id binding that AppService starts. Errors are only logged; on
 * success the bind info is stored in UserSession.
 */
package com.brivaza.seller.service;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.push.PushBindInfo;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class PushBindCallback implements ResponseCallback<Void> {

	final AppService service;

	final PushBindInfo bindInfo;

	PushBindCallback(AppService service, PushBindInfo pushBindInfo) {
		this.service = service;
		this.bindInfo = pushBindInfo;
	}

	@Override
	public void onResult(ApiResult<Void> result) {
		if (result.hasError()) {
			LogUtil.log("AppService", "push bind brivaza user error:" + result.getErrorMessage());
		} else {
			LogUtil.log("AppService", "push bind brivaza user ok");
			// Only a successful response stores the info, so a failed binding leaves the previous
			// session value untouched.
			UserSession.getInstance().saveBindInfo(bindInfo);
		}
	}

}
