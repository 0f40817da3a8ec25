/*
 * Handles the "later" button of the upgrade dialog; calling cancel fires
 * UpdateDialogCancelListener, which clears upgradeChecking.
 */
package com.brivaza.seller.business.setting.activity;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;

	UpdateCancelListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
