/*
 * After each edit, writes the invitation message's character count into
 * InviteCustomerActivity.wordCountText.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 实时显示邀请留言的字数
 */
class RemarkTextWatcher implements TextWatcher {

    final InviteCustomerActivity activity;

    RemarkTextWatcher(InviteCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only displays the count; nothing here limits the length.
        activity.wordCountText.setText(String.valueOf(s.length()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
