/*
 * Handles a tap on the AlertDialog2 confirm button. It dismisses the dialog first, then notifies
 * the dialog's confirm listener if one is set.
 */
package com.brivaza.seller.common.dialog;

import android.view.View;

/**
 * 确定
 */
class AlertConfirmClickListener implements View.OnClickListener {

    final AlertDialog2 dialog;

    AlertConfirmClickListener(AlertDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onConfirm();
        }
    }
}
