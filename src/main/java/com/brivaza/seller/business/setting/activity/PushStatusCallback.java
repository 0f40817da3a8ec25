/*
 * Handles the first push-status query from SettingActivity. On failure the switch stays disabled;
 * on success it is enabled and set to the server's state.
 */
package com.brivaza.seller.business.setting.activity;

import com.brivaza.seller.model.setting.PushStatus;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class PushStatusCallback implements ResponseCallback<PushStatus> {

	final SettingActivity activity;

	PushStatusCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<PushStatus> result) {
		if (result.hasError()) {
			if (result.isApiError()) {
				String errorMsg = result.getErrorMessage();
				// API errors containing this particular text are not shown as a toast; the switch
				// is disabled either way.
				if (!errorMsg.contains("data 必须是数组")) {
					activity.showLongToast(errorMsg);
				}
			}
			activity.pushSwitch.setEnabled(false);
		} else {
			activity.pushSwitch.setEnabled(true);
			PushStatus status = result.getData();
			activity.applyPushStatus(status.getStatus());
			// The listener is attached only after applyPushStatus, so setting the initial checked
			// state sends no change request to the server.
			activity.pushSwitch
					.setOnCheckedChangeListener(activity.pushSwitchListener);
		}
	}

}
