/*
 * Receives the outcome of an upgrade check started by SettingActivity.checkUpgrade. A new version
 * opens the upgrade dialog, while the "newest" and "fail" actions show a toast and clear
 * upgradeChecking.
 */
package com.brivaza.seller.business.setting.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivaza.seller.model.setting.VersionUpdate;

class UpgradeReceiver extends BroadcastReceiver {

	final SettingActivity activity;

	UpgradeReceiver(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		switch (intent.getAction()) {
		case "com.brivaza.seller.receiver.action.app.upgrade.check.new": {
			VersionUpdate version = (VersionUpdate) intent
					.getSerializableExtra("upgrade_info");
			// upgradeChecking stays true here; the dialog's cancel listener clears it when the
			// dialog closes.
			activity.showUpgradeDialog(version);
			// abortBroadcast stops an ordered broadcast from reaching lower-priority receivers.
			abortBroadcast();
			break;

		}
		case "com.brivaza.seller.receiver.action.app.upgrade.check.newest":
			activity.showLongToast("当前已经是最新版本");
			activity.upgradeChecking = false;
			break;
		case "com.brivaza.seller.receiver.action.app.upgrade.check.fail":
			activity.showLongToast("检测更新失败!");
			activity.upgradeChecking = false;
			break;
		default:
			break;
		}
	}

}
