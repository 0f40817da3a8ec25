/*
 * Focus listener for ConfirmPasswordActivity's first password field. It toggles that field's clear
 * button with focus, but only while the trimmed text is non-empty; with empty text the button's
 * visibility is left unchanged.
 */
package com.brivaza.seller.business.login.activity;

import android.view.View;

/**
 * 密码输入框获得/失去焦点处理
 */
class PasswordClearFocusListener implements View.OnFocusChangeListener {
    final ConfirmPasswordActivity activity;

    PasswordClearFocusListener(ConfirmPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        // 只有输入的文字长度大于0时，删除按钮才可能显示
        boolean empty = activity.passwordInput.getText().toString().trim()
                .length() <= 0;
        if (!empty) {
            activity.clearPasswordButton
                    .setVisibility(focused ? View.VISIBLE : View.GONE);
        }
    }
}
