/*
 * Live character counter for the reject-reason box on ReturnsRejectActivity. After every edit it
 * writes the new text length into that activity's mMsgContentLenghtView.
 */
package com.brivaza.seller.business.returns.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 实时显示拒绝理由的字数
 */
class RejectContentWatcher implements TextWatcher {

    final ReturnsRejectActivity activity;

    RejectContentWatcher(ReturnsRejectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every character counts, including spaces and line breaks, and an emptied box shows 0.
        activity.mMsgContentLenghtView.setText(String.valueOf(s.length()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
