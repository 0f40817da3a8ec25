/*
 * Receives EditTextDialog's cancel and submit clicks; those clicks don't dismiss the dialog, so
 * implementers do.
 */
package com.brivaza.seller.common.dialog;

import android.widget.EditText;

public interface EditTextDialogListener {
    void onCancel(EditTextDialog editTextDialog);

    void onSubmit(EditTextDialog editTextDialog, EditText editText);
}
