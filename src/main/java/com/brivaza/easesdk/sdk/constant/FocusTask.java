package com.brivaza.easesdk.sdk.constant;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class FocusTask
    implements Runnable
{

    FocusTask(EditText editText)
    {
        this.editText = editText;
    }

    public void run()
    {
        // Focus comes first, because the input method only shows the keyboard for the focused
        // view.
        editText.requestFocus();
        ((InputMethodManager)editText.getContext().getSystemService("input_method")).showSoftInput(editText, 0);
    }

    final EditText editText;
}
