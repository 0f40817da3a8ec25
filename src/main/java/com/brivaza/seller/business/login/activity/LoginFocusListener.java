/*
 * Keeps LoginActivity's username clear button in step with focus: the button is shown while the
 * field is focused and hidden when focus leaves.
 */
package com.brivaza.seller.business.login.activity;

import android.view.View;

import com.brivaza.seller.common.helper.TextHelper;

/**
 * Username focus listener. It mirrors focus into usernameFocused on every focus change.
 */
class LoginFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        activity.usernameFocused = hasFocus;
        final String text = TextHelper.getTrimmedText(activity.usernameInput);
        // When the trimmed username is empty, the clear button's visibility is left as it was.
        if (text.length() > 0) {
            activity.usernameClearButton.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        }
    }
}
