/*
 * Input connection that routes text committed by the soft keyboard into a shared PayPasswordBuffer
 * instead of an editable, logging only the resulting password length.
 */
package com.brivaza.seller.common.view;

import android.text.Editable;
import android.view.inputmethod.BaseInputConnection;

import com.brivaza.framework.util.LogUtil;

class PayPasswordInputConnection extends BaseInputConnection {
    private PayPasswordBuffer buffer;

    final PayPasswordInputView view;

    public PayPasswordInputConnection(PayPasswordInputView view, PayPasswordInputView targetView, boolean fullEditor, PayPasswordBuffer buffer) {
        super(targetView, fullEditor);
        this.view = view;
        this.buffer = buffer;
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // Each commit goes through appendDigit, so multi-character or non-digit text is dropped,
        // yet true is returned either way.
        buffer.appendDigit(text.toString());
        LogUtil.log("PayPasswordInputView", "input:"+ buffer.getPassword().length());
        return true;
    }

    @Override
    public Editable getEditable() {
        return null;
    }
}
