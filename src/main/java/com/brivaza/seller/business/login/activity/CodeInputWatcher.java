/*
 * Enables the identity check screen's submit button whenever the code field holds at least one
 * character, checking on every text change. Spaces count too, because the length is not trimmed.
 */
package com.brivaza.seller.business.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Verification code input: submit is enabled while a code is typed.
 */
class CodeInputWatcher implements TextWatcher {
    final CheckIdentityActivity activity;

    CodeInputWatcher(CheckIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.submitButton.setEnabled(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
