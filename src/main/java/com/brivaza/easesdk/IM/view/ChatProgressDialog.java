/*
 * Each pair of aliases forwards to a single ProgressDialog setter, so either name has exactly the
 * same effect.
 */
package com.brivaza.easesdk.IM.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The wait dialog shown while a chat is being opened. Callers use several names for the same
 * settings: style or mode, cancel-enabled or dismissible, message text, show or dismiss.
 */
public class ChatProgressDialog extends ProgressDialog {

    public ChatProgressDialog(Context context) {
        super(context);
    }

    /** ProgressDialog.STYLE_SPINNER (0) or STYLE_HORIZONTAL (1). */
    public void setStyle(int style) {
        setProgressStyle(style);
    }

    /**
     * Same as setStyle.
     */
    public void setMode(int style) {
        setProgressStyle(style);
    }

    public void setCancelEnabled(boolean cancelable) {
        setCancelable(cancelable);
    }

    /**
     * Same as setCancelEnabled; false keeps the back key from closing the dialog.
     */
    public void setDismissible(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setMessageText(String message) {
        setMessage(message);
    }

    public void showDialog() {
        show();
    }

    /**
     * Checks isShowing first, so calling this on a dialog that is not shown does nothing.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
