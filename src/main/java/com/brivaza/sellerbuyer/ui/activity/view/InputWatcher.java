/*
 * Text watcher that ties a ChatContentView's input to its send button.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Updates the send button of the ChatContentView whenever the input text changes.
 */
class InputWatcher implements TextWatcher {
    final ChatContentView contentView;

    InputWatcher(ChatContentView contentView) {
        this.contentView = contentView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit with the full current text, so the button always matches the whole
        // input, including when the input is cleared.
        contentView.updateSendButton(s.toString());
    }
}
