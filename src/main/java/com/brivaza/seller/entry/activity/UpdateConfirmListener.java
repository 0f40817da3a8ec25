/*
 * Dialog listener that starts UpgradeService with the new version's download path once the user
 * confirms the update. It keeps the activity, which serves as the Context for the Intent and
 * starts the service, and the update info, whose path is passed under the "url" key.
 */
package com.brivaza.seller.entry.activity;

import android.content.Intent;

import com.brivaza.seller.common.dialog.UpdateListener;
import com.brivaza.seller.model.setting.VersionUpdate;
import com.brivaza.seller.service.UpgradeService;

class UpdateConfirmListener implements UpdateListener {

	final MainActivity activity;
	final VersionUpdate update;
	
	UpdateConfirmListener(MainActivity mainActivity, VersionUpdate upgradeInfo) {
		this.activity = mainActivity;
		this.update = upgradeInfo;
	}

	/**
	 * Runs only when the user confirms the dialog; the download URL reaches UpgradeService as the
	 * "url" extra.
	 */
	@Override
	public void onConfirm() {
		Intent upgradeIntent = new Intent(activity, UpgradeService.class);
		upgradeIntent.putExtra("url", update.getUpdatePath());
		activity.startService(upgradeIntent);
	}
}
