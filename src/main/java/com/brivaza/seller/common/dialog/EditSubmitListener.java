/*
 * Submit-button handler for EditTextDialog: hands the dialog and its field to the listener, which
 * decides whether to dismiss.
 */
package com.brivaza.seller.common.dialog;

import android.view.View;

class EditSubmitListener implements View.OnClickListener {
    final EditTextDialog dialog;

    EditSubmitListener(EditTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.listener.onSubmit(this.dialog, this.dialog.editText);
    }
}
