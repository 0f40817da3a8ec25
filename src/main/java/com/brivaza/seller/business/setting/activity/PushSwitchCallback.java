/*
 * Handles the reply to a push on/off request; switchState is the value that was sent, 1 for on and
 * 2 for off.
 */
package com.brivaza.seller.business.setting.activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class PushSwitchCallback implements ResponseCallback<Void> {

	final SettingActivity activity;
	final int switchState;

	PushSwitchCallback(SettingActivity activity, final int switchState) {
		this.activity = activity;
		this.switchState = switchState;
	}

	@Override
	public void onResult(ApiResult<Void> result) {
		if (result.hasError()) {
			if (result.isApiError()) {
				activity.showLongToast(result.getErrorMessage());
			}
			activity.applyPushStatus(switchState);
		} else {
			// 2 means the request turned notifications off; any other value is reported as turned
			// on.
			activity.showLongToast(switchState == 2 ? "关闭通知成功！"
					: "接受消息通知！");
		}
	}

}
