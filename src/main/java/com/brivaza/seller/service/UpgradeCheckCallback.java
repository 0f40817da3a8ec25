/*
 * Handles the version-check response started by AppService. It compares the server's version
 * number with the installed versionCode and announces the outcome through broadcasts. A failed
 * request sends the fail action, a higher server version sends an ordered broadcast with the
 * VersionUpdate, and an equal or lower one sends the newest action.
 */
package com.brivaza.seller.service;

import android.content.Intent;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.model.setting.VersionUpdate;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**	
 * 检查版本更新接口回调
 */
class UpgradeCheckCallback implements ResponseCallback<VersionUpdate> {

	final AppService service;

	UpgradeCheckCallback(AppService service) {
		this.service = service;
	}

	@Override
	public void onResult(ApiResult<VersionUpdate> result) {

		if (result.hasError()) {
			LogUtil.log("AppService", "error:" + result.getErrorMessage());
			service.sendBroadcast(new Intent("com.brivaza.seller.receiver.action.app.upgrade.check.fail"));
		} else {
			VersionUpdate versionUpdate = result.getData();
			// Null data sends no broadcast at all.
			if (versionUpdate != null) {
				int newVersionCode;
				try {
					// The server version must be a plain integer; a non-numeric value ends the
					// callback with no broadcast and no log.
					newVersionCode = Integer.valueOf(versionUpdate.getVersion());
				} catch (NumberFormatException exception) {
					return;
				}
				// For example, server version "12" against installed 11 takes the new-version
				// path, while "11" takes the newest path.
				final int currentVersionCode = DensityUtil2.getPackageInfo(service).versionCode;
				String downloadUrl = versionUpdate.getUpdatePath();

				if (newVersionCode > currentVersionCode) {
					//发送有序广播
					Intent upgradeIntent = new Intent("com.brivaza.seller.receiver.action.app.upgrade.check.new");
					upgradeIntent.putExtra("upgrade_info", versionUpdate);
					// Only receivers holding this permission get the ordered broadcast, and the
					// VersionUpdate is carried under "upgrade_info".
					service.sendOrderedBroadcast(upgradeIntent, "com.brivaza.seller.permission.UPGRADE_BROADCAST_PERMISSION");
				} else {
					service.sendBroadcast(new Intent("com.brivaza.seller.receiver.action.app.upgrade.check.newest"));
				}

				LogUtil.log("AppService", "currentVersionCode:" + currentVersionCode + "  newVersionCode:"
						+ newVersionCode + " downloadUrl:" + downloadUrl + " isForce:" + versionUpdate.isForced());
			}

		}

	}
}
