/*
 * Text watcher shared by both password fields of ConfirmPasswordActivity and told apart by
 * fieldIndex: 1 for the password and 2 for the repeat. On each change it clears the error text and
 * recomputes whether submit is enabled. It then shows that field's clear button while the field
 * holds text.
 */
package com.brivaza.seller.business.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 文本内容监听
 */
class PasswordTextWatcher implements TextWatcher {
    final ConfirmPasswordActivity activity;
    /**
     * A value other than 1 or 2 only resets the error text and the submit state.
     */
    private int fieldIndex;

    /**
     * @param fieldIndex 用来区分是哪个文本输入框
     */
    public PasswordTextWatcher(ConfirmPasswordActivity activity, int fieldIndex) {
        this.activity = activity;
        this.fieldIndex = fieldIndex;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        // Cleared first so a stale error disappears as soon as the user types; the length check
        // below may set it again.
        activity.errorView.setText("");
        activity.submitButton.setEnabled(activity.isInputFilled());

        // 输入框各自有文本清除按钮
        if (fieldIndex == 1) {
            activity.clearPasswordButton.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);

        } else if (fieldIndex == 2) {
            activity.clearAgainButton.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);

            // 密码长度不足时提示
            String passwordText = activity.getInputText(1);
            // Example: typing in the repeat field while the first holds "abc" (length 3) brings
            // back the 6-16 character prompt on every keystroke.
            if (passwordText.length() < 6) {
                activity.errorView.setText("请输入6-16个字符");
            }
        }
    }
}
