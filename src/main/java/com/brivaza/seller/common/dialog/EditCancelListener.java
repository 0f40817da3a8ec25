/*
 * Cancel-button handler for EditTextDialog: calls the listener first, then clears the field; it
 * does not dismiss the dialog itself.
 */
package com.brivaza.seller.common.dialog;

import android.view.View;

class EditCancelListener implements View.OnClickListener {
    final EditTextDialog dialog;

    EditCancelListener(EditTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.listener.onCancel(this.dialog);
        this.dialog.editText.setText("");
    }
}
