/*
 * Focus listener for ConfirmPasswordActivity's repeat-password field. It toggles that field's
 * clear button with focus when the field holds text. On gaining focus it also checks the first
 * password's length and writes a prompt into errorView when that password is empty or shorter than
 * 6 characters.
 */
package com.brivaza.seller.business.login.activity;

import android.view.View;

/**
 * 重复密码输入框获得/失去焦点处理
 */
class PasswordHintFocusListener implements View.OnFocusChangeListener {
    final ConfirmPasswordActivity activity;

    PasswordHintFocusListener(ConfirmPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        // The first field is read here, because the hints below are about the password that has to
        // be entered before the repeat.
        String password = activity.passwordInput.getText().toString().trim();

        // 只有输入的文字长度大于0时，删除按钮才可能显示
        boolean empty = activity.passwordAgainInput.getText().toString().trim()
                .length() <= 0;
        if (!empty) {
            activity.clearAgainButton
                    .setVisibility(focused ? View.VISIBLE : View.GONE);
        }

        if (focused) {
            // Lengths of 6 or more leave errorView as it was; the upper limit of 16 is not checked
            // here.
            if (password.length() == 0) {
                activity.errorView.setText("请输入登录密码");
            } else if (password.length() < 6) {
                activity.errorView.setText("请输入6-16个字符");
            }
        }
    }
}
