/*
 * Cancel-button handler for DoubleWheelDialog: dismisses the dialog first, then calls the
 * listener's onCancel if one is set.
 */
package com.brivaza.seller.common.dialog;

import android.view.View;

class DoubleWheelCancelListener implements View.OnClickListener {
    final DoubleWheelDialog dialog;

    DoubleWheelCancelListener(DoubleWheelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.dialog.listener != null) {
            this.dialog.listener.onCancel();
        }
    }
}
