/*
 * Keeps SendRequestMessageActicity's inputNumView showing the current length of the watched text
 * after every edit.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 实时显示验证消息的字数
 */
class InputWatcher implements TextWatcher {

    final SendRequestMessageActicity activity;

    InputWatcher(SendRequestMessageActicity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // length counts UTF-16 chars, so a character outside the Basic Multilingual Plane counts
        // as 2.
        activity.inputNumView.setText(String.valueOf(s.length()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
