/*
 * Handles the retry dialog's exit button by closing the dialog and leaving the upgrade screen
 * through cancelAndGoHome, which also stops any download.
 */
package com.brivaza.seller.business.upgrade;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final ForceUpgradeActivity activity;

    ExitClickListener(ForceUpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.cancelAndGoHome();
    }
}
