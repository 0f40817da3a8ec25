/*
 * Sends the seller to the main screen's worktable when the prompt is confirmed; cancel does
 * nothing.
 */
package com.brivaza.seller.business.lockfans.activity;

import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.ConfirmListener;
import com.brivaza.seller.entry.activity.MainActivity;

class OpenMainListener implements ConfirmListener {
    final LockFansActivity activity;

    OpenMainListener(LockFansActivity activity) {
        this.activity = activity;
    }

    public void onCancel() {
    }

    public void onConfirm(ConfirmDialog dialog) {
        // An empty argument array is passed to the worktable intent factory.
        this.activity.startActivity(MainActivity.createWorktableIntent(this.activity, new Object[0]));
    }
}
