/*
 * Handles the progress dialog's exit button. It closes the dialog, then cancels any running
 * download, opens the home exit intent and finishes the upgrade screen.
 */
package com.brivaza.seller.business.upgrade;

import android.content.DialogInterface;

class DownloadCancelClickListener implements DialogInterface.OnClickListener {

    final ForceUpgradeActivity activity;

    DownloadCancelClickListener(ForceUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.cancelAndGoHome();
    }
}
