/*
 * Turns a change of the push checkbox into a server request: checked maps to 1 and unchecked to 2,
 * passed to SettingActivity.updatePushSwitch.
 */
package com.brivaza.seller.business.setting.activity;

import android.widget.CompoundButton;

class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {

	final SettingActivity activity;

	PushSwitchListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// 推送设置：1 开启，2 关闭
		final int modify = isChecked ? 1 : 2;
		activity.updatePushSwitch(modify);
	}

}
