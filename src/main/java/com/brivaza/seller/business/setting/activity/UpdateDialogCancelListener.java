/*
 * Clears SettingActivity.upgradeChecking whenever the upgrade dialog is cancelled, by either
 * button or by the back key, so checkUpgrade works again.
 */
package com.brivaza.seller.business.setting.activity;

import android.content.DialogInterface;

class UpdateDialogCancelListener implements DialogInterface.OnCancelListener {

	final SettingActivity activity;

	UpdateDialogCancelListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.upgradeChecking = false;
	}
}
