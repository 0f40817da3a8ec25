/*
 * Starts UpgradeService with the update path from VersionUpdate under the extra "url". It then
 * cancels the dialog, so UpdateDialogCancelListener clears upgradeChecking and a later check can
 * run.
 */
package com.brivaza.seller.business.setting.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivaza.seller.model.setting.VersionUpdate;
import com.brivaza.seller.service.UpgradeService;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;
	final VersionUpdate info;

	UpdateConfirmListener(SettingActivity activity, VersionUpdate info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		// 进行更新
		Intent i = new Intent(activity, UpgradeService.class);
		i.putExtra("url", info.getUpdatePath());
		activity.startService(i);
		dialog.cancel();
	}
}
