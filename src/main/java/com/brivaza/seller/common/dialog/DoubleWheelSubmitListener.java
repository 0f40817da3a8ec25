/*
 * Submit-button handler for DoubleWheelDialog: passes both wheels' current positions to the
 * listener if one is set and, unlike the cancel handler, leaves the dialog open.
 */
package com.brivaza.seller.common.dialog;

import android.view.View;

class DoubleWheelSubmitListener implements View.OnClickListener {
    final DoubleWheelDialog dialog;

    DoubleWheelSubmitListener(DoubleWheelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onSubmit(this.dialog.wheel1.getCurrentItem(), this.dialog.wheel2.getCurrentItem());
        }
    }
}
