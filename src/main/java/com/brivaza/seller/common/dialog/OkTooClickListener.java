/*
 * Single confirm button shown for forced updates. It behaves like OkClickListener, notifying the
 * listener and then cancelling the dialog.
 */
package com.brivaza.seller.common.dialog;

import android.view.View;

class OkTooClickListener implements View.OnClickListener {
    final UpdateDialog dialog;
    OkTooClickListener(UpdateDialog dialog) {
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
