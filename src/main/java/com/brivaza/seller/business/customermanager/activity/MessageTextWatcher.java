/*
 * Updates GroupMessageActivity.inputWordCount with the message length on every edit, so deletions
 * lower it too.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 实时显示群发消息的字数
 */
class MessageTextWatcher implements TextWatcher {

    final GroupMessageActivity activity;

    MessageTextWatcher(GroupMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Counts every char, spaces and line breaks included, with no trimming.
        activity.inputWordCount.setText(String.valueOf(s.length()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
