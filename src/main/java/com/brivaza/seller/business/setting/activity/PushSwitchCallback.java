/*
 * Handles the server's reply to a push-notification switch change: failures show any API error
 * message and flip the switch back, while success shows a toast for the requested state.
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
			// The switch goes back to the state the server still holds, without asking it again.
			activity.pushSwitch.setOnCheckedChangeListener(null);
			// Requested 2 restores 1; any other request restores 2.
			activity.applyPushStatus(switchState == 2 ? 1 : 2);
			activity.pushSwitch.setOnCheckedChangeListener(activity.pushSwitchListener);
		} else {
			activity.showLongToast(switchState == 2 ? "关闭通知成功！"
					: "接受消息通知！");
		}
	}

}
