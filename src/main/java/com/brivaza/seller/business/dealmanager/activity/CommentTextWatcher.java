/*
 * Keeps the character counter on the order comment page in step with the comment being typed.
 */
package com.brivaza.seller.business.dealmanager.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 实时显示评价内容的字数
 */
class CommentTextWatcher implements TextWatcher {

    final OrderCommentActivity activity;

    CommentTextWatcher(OrderCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, deletions included, and shows the length of the whole text;
        // s.length() counts UTF-16 units, so 好评 shows 2.
        activity.contentLengthView.setText(String.valueOf(s.length()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
