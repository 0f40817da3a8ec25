/*
 * OK button of ConfirmDialog. It passes the dialog to the listener's onConfirm, if a listener is
 * set, and then dismisses it.
 */
package com.brivaza.seller.common.dialog;

import android.view.View;

class ConfirmOkClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;

    ConfirmOkClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm(dialog);
        }
        dialog.dismiss();
    }
}
