/*
 * Live character counter for the message box on ReturnsApplyMsgActivity. Only afterTextChanged
 * does anything: it writes the length of the edited text into the activity's
 * mMsgContentLenghtView.
 */
package com.brivaza.seller.business.returns.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 实时显示留言的字数
 */
class MessageTextWatcher implements TextWatcher {

    final ReturnsApplyMsgActivity activity;

    MessageTextWatcher(ReturnsApplyMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Nothing is trimmed, so spaces and line breaks count, and clearing the box shows 0.
        activity.mMsgContentLenghtView.setText(String.valueOf(s.length()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
