/*
 * Opens the delete-contacts screen when the seller confirms the prompt; cancel does nothing.
 */
package com.brivaza.seller.business.lockfans.activity;

import android.content.Intent;

import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.ConfirmListener;

class OpenDeleteContactsListener implements ConfirmListener {

    final LockFansActivity activity;

    OpenDeleteContactsListener(LockFansActivity activity) {
        this.activity = activity;
    }

    public void onCancel() {
    }

    public void onConfirm(ConfirmDialog dialog) {
        // The activity itself is passed as the context for the explicit Intent.
        this.activity.startActivity(new Intent(this.activity, DeleteContactsActivity.class));
    }
}
