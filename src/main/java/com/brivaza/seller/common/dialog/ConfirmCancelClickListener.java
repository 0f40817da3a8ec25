/*
 * Cancel button of ConfirmDialog. It calls the listener's onCancel first, if a listener is set,
 * and then dismisses the dialog.
 */
package com.brivaza.seller.common.dialog;

import android.view.View;

class ConfirmCancelClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    ConfirmCancelClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
        dialog.dismiss();
    }
}
