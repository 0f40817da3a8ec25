/*
 * Confirm-dialog listener used by BackClickListener. Cancelling leaves the screen as it is.
 * Confirming stops the first fragment's timer and finishes the activity without opening another
 * screen.
 */
package com.brivaza.seller.business.radarscan.activity;

import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.ConfirmListener;

class LeaveDialogCallback implements ConfirmListener {

    final BackClickListener owner;

    LeaveDialogCallback(BackClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        owner.activity.firstFragment.cancelTimer();
        owner.activity.finish();
    }
}
