/*
 * Text watcher for LoginActivity that marks the password format for re-checking whenever the text
 * really changes. It also keeps the password clear button visible only while the password field is
 * focused and non-empty.
 */
package com.brivaza.seller.business.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brivaza.seller.common.helper.TextHelper;

/**
 * 输入框监听器
 */
class LoginInputWatcher implements TextWatcher {
    final LoginActivity activity;
    String lastText;

    LoginInputWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This snapshot is taken before the edit so that onTextChanged can tell a real change from
        // a replacement with identical content.
        lastText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final String newText = s.toString();
        if (!newText.equals(lastText)) {
            activity.checkPasswordFormat = true;
        }

        // 处理qq登录时密码框清空按钮
        if (activity.passwordFocused) {
            final String password = TextHelper.getTrimmedText(activity.passwordInput);
            activity.passwordClearButton.setVisibility(password.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
