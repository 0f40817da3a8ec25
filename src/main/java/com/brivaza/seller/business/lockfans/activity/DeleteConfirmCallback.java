/*
 * Listens to the delete confirmation prompt of the delete-contacts screen. On confirm it builds a
 * progress dialog, stores it on the activity, shows it and runs the activity's runnable on a new
 * thread; cancel does nothing. Each confirmation starts its own thread with the same runnable
 * instance.
 */
package com.brivaza.seller.business.lockfans.activity;

import com.brivaza.seller.R;
import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.ConfirmListener;
import com.brivaza.seller.common.dialog.CustomProgressDialog;

class DeleteConfirmCallback implements ConfirmListener {

    final DeleteContactsActivity activity;

    DeleteConfirmCallback(DeleteContactsActivity activity) {
        this.activity = activity;
    }

    public void onCancel() {
    }

    /**
     * deletingDialog must be assigned before the thread starts, because DeleteContactsHandler
     * dismisses it when the result arrives. Cancelling does nothing.
     */
    public void onConfirm(ConfirmDialog dialog) {
        this.activity.deletingDialog = CustomProgressDialog.create(this.activity, this
                        .activity.getString(R.string.lock_fans_warm_prompt),
                this.activity.getString(R.string.lock_fans_deleting_data));
        this.activity.deletingDialog.show();
        // The thread is started only after show(), so the dialog is already on screen before any
        // result message can arrive.
        new Thread(this.activity.runnable).start();
    }
}
