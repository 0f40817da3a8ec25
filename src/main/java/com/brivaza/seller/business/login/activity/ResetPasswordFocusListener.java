/*
 * Focus listener for ReSetPasswordActivity's new-password field. When the trimmed password is
 * non-empty, its clear button is shown while focused and hidden on blur; when it is empty,
 * visibility is left unchanged.
 */
package com.brivaza.seller.business.login.activity;

import android.view.View;

class ResetPasswordFocusListener implements View.OnFocusChangeListener {
    final ReSetPasswordActivity activity;

    ResetPasswordFocusListener(ReSetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        final String text = activity.passwordEditText.getText().toString()
                .trim();
        if (text.length() > 0) {
            activity.clearPasswordButton.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        }
    }
}
