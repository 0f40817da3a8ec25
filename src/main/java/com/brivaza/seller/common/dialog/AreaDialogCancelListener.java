/*
 * Cancel handler for an AddressPickerDialog. It dismisses the dialog first, then calls the dialog
 * listener's onCancel if a listener is set.
 */
package com.brivaza.seller.common.dialog;

import android.view.View;

/**
 * 取消
 */
class AreaDialogCancelListener implements View.OnClickListener {

    final AddressPickerDialog dialog;

    AreaDialogCancelListener(AddressPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
    }
}
