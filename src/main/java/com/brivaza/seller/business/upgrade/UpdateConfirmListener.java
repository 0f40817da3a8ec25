/*
 * Starts the APK download when the user confirms the update dialog, using the update path from the
 * activity's VersionUpdate.
 */
package com.brivaza.seller.business.upgrade;

import com.brivaza.seller.common.dialog.UpdateListener;

class UpdateConfirmListener implements UpdateListener {

    final ForceUpgradeActivity activity;

    UpdateConfirmListener(ForceUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.startDownload(activity.versionUpdate.getUpdatePath());
    }
}
