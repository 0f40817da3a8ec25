/*
 * Focus listener for the confirm-password field of ReSetPasswordActivity. When that field has
 * text, it toggles the confirm clear button with focus. On gaining focus, it also checks the
 * trimmed length of the first password and prompts about it.
 */
package com.brivaza.seller.business.login.activity;

import android.view.View;

class ResetPasswordHintFocusListener implements View.OnFocusChangeListener {
    final ReSetPasswordActivity activity;

    ResetPasswordHintFocusListener(ReSetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        final String setPass = activity.passwordEditText.getText().toString().trim();
        final String confirmPass = activity.confirmPasswordEditText.getText().toString()
                .trim();
        if (confirmPass.length() > 0) {
            activity.clearConfirmButton.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        }
        if (hasFocus) {
            if (setPass.length() == 0) {
                activity.errorTextView.setText("请输入登录密码");
            }
            // Both checks run in order, and length 0 is also below 6, so for an empty password the
            // 6-16 characters message is the one left showing.
            if (setPass.length() < 6) {
                activity.errorTextView.setText("请输入6-16个字符");
            }
        }
    }
}
