/*
 * Focuses an EditText and asks the input method to show the soft keyboard for it;
 * UiHelper.showSoftInput posts it to the main-thread handler.
 */
package com.brivaza.easesdk.sdk.constant;

import android.content.Context;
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
        editText.requestFocus();
        ((InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }

    final EditText editText;
}
