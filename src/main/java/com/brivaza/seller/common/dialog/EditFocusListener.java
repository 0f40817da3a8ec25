/*
 * When EditTextDialog's field gains focus, posts a FocusSelectTask to run 100 ms later on a
 * Handler for the current thread; losing focus does nothing.
 */
package com.brivaza.seller.common.dialog;

import android.os.Handler;
import android.view.View;

class EditFocusListener implements View.OnFocusChangeListener {
    final EditTextDialog dialog;

    EditFocusListener(EditTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            new Handler().postDelayed(new FocusSelectTask(this), 100);
        }
    }
}
