/*
 * Handles the retry button. It closes the failure dialog and starts a fresh download of the same
 * update path, which shows a new progress dialog.
 */
package com.brivaza.seller.business.upgrade;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {

    final ForceUpgradeActivity activity;

    RetryClickListener(ForceUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.startDownload(activity.versionUpdate.getUpdatePath());
    }
}
