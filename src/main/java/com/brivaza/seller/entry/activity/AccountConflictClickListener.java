/*
 * Positive-button handler for MainActivity's account-conflict dialog: it dismisses the dialog,
 * then logs out of chat and releases the chat database.
 */
package com.brivaza.seller.entry.activity;

import android.content.DialogInterface;

class AccountConflictClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    AccountConflictClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.logoutAndClear();
    }
}
