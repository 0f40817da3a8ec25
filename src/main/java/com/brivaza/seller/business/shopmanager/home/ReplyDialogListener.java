/*
 * Connects the reply input dialog to the fragment. Cancel just closes the dialog. Submit hands the
 * text field to the fragment, which returns whether the dialog may close.
 */
package com.brivaza.seller.business.shopmanager.home;

import android.widget.EditText;

import com.brivaza.seller.common.dialog.EditTextDialog;
import com.brivaza.seller.common.dialog.EditTextDialogListener;

/**
 * Listener for reply dialog.
 */
class ReplyDialogListener implements EditTextDialogListener {

    final ReputationCommentFragment fragment;

    ReplyDialogListener(ReputationCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(EditTextDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onSubmit(EditTextDialog dialog, EditText input) {
        // A false result keeps the dialog open, so the typed text stays for another try.
        if (fragment.submitReply(input)) {
            dialog.dismiss();
        }
    }

}
