/*
 * Confirm-button handler for SingleWheelDialog: passes the wheel's current position to the
 * listener if one is set, and leaves the dialog open.
 */
package com.brivaza.seller.common.dialog;

import android.view.View;

class SingleWheelConfirmListener implements View.OnClickListener {
    final SingleWheelDialog dialog;

    SingleWheelConfirmListener(SingleWheelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.listener != null) {
            this.dialog.listener.onItemSelected(this.dialog.wheel.getCurrentItem());
        }
    }
}
