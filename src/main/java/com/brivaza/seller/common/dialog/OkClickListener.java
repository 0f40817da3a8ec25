/*
 * Confirm button of the update dialog. It notifies the update listener, if one is set, and then
 * cancels the dialog.
 */
package com.brivaza.seller.common.dialog;

import android.view.View;

class OkClickListener implements View.OnClickListener {
    final UpdateDialog dialog;

    OkClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onConfirm();
        }
        dialog.cancel();
    }
}
