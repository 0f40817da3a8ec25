package com.brivaza.seller.entry.activity;

import android.content.Intent;

import com.brivaza.seller.common.dialog.UpdateListener;
import com.brivaza.seller.model.setting.VersionUpdate;
import com.brivaza.seller.service.UpgradeService;

/**
 * Starts the download of the new version when the user confirms the update prompt.
 */
class UpdateConfirmListener implements UpdateListener {
    final MainActivity activity;
    final VersionUpdate update;

    UpdateConfirmListener(MainActivity activity, VersionUpdate update) {
        this.activity = activity;
        this.update = update;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, UpgradeService.class);
        intent.putExtra("url", update.getUpdatePath());
        activity.startService(intent);
    }
}
