/*
 * Shows or hides the login screen's username clear button as the text changes, reading the
 * activity's usernameFocused flag. Text made only of spaces counts as empty because it is trimmed.
 */
package com.brivaza.seller.business.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Username input: while the field has focus, its clear button shows only when there is text.
 */
class UsernameInputWatcher implements TextWatcher {
    final LoginActivity activity;

    UsernameInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without focus, a text change leaves the button's visibility as it was.
        if (activity.usernameFocused) {
            activity.usernameClearButton.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
