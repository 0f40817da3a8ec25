/*
 * Shows MainActivity's update dialog when a new-version broadcast arrives, passing the
 * VersionUpdate carried under "upgrade_info". Broadcasts with other actions are ignored, and the
 * dialog is skipped when "key_ignore_update" in the activity's preferences is true.
 */
package com.brivaza.seller.entry.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivaza.seller.model.setting.VersionUpdate;

class UpgradeReceiver extends BroadcastReceiver {

	final MainActivity activity;
	
	UpgradeReceiver(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals("com.brivaza.seller.receiver.action.app.upgrade.check.new")) {
			VersionUpdate upgradeInfo = (VersionUpdate) intent.getSerializableExtra("upgrade_info");
			// 用户未选择忽略更新时才提示
			if(!activity.preferences.getBoolean("key_ignore_update", false)){
				activity.showUpdateDialog(upgradeInfo);
			}
		}
	}
}
