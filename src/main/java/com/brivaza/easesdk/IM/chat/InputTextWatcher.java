/*
 * After each edit, swaps the extend and send buttons depending on whether the field holds any
 * text.
 */
package com.brivaza.easesdk.IM.chat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {

    final ChatPanel panel;

    InputTextWatcher(ChatPanel panel) {
        this.panel = panel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Checks the trimmed text, so whitespace alone counts as empty: "  " shows the extend
        // button and hides send, while "a" does the reverse. Exactly one of the two stays visible.
        if (TextUtils.isEmpty(panel.inputEdit.getText().toString().trim())) {
            panel.extendButton.setVisibility(View.VISIBLE);
            panel.sendButton.setVisibility(View.GONE);
        } else {
            panel.extendButton.setVisibility(View.GONE);
            panel.sendButton.setVisibility(View.VISIBLE);
        }
    }
}
