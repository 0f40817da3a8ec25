/*
 * Focus listener for LoginActivity's password field. It records the field's focus state and shows
 * the clear button only while the field is focused and holds non-blank text.
 */
package com.brivaza.seller.business.login.activity;

import android.view.View;

import com.brivaza.seller.common.helper.TextHelper;

/**
 * 密码输入焦点获得/失去之后的处理
 */
class LoginFocusListener2 implements View.OnFocusChangeListener {
    final LoginActivity activity;

    LoginFocusListener2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean gotFocus) {
        // passwordFocused follows the password field's focus state.
        activity.passwordFocused = gotFocus;
        // With blank text the clear button's visibility is left as it was.
        if (TextHelper.getTrimmedText(activity.passwordInput).length() > 0) {
            activity.passwordClearButton.setVisibility(gotFocus ? View.VISIBLE : View.GONE);
        }
    }
}
