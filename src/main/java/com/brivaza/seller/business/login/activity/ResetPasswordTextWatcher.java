/*
 * Text watcher shared by ReSetPasswordActivity's two password fields, which are told apart by the
 * mode given at construction: 1 for the new password and 2 for the confirmation. Every change
 * clears the error text and sets submit from the activity's isInputFilled. The mode then decides
 * which clear button follows the text's length.
 */
package com.brivaza.seller.business.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ResetPasswordTextWatcher implements TextWatcher {
    final ReSetPasswordActivity activity;
    private int mode;

    public ResetPasswordTextWatcher(ReSetPasswordActivity activity, int type) {
        this.activity = activity;
        mode = type;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final String text = s.toString();
        activity.errorTextView.setText("");
        activity.submitButton.setEnabled(activity.isInputFilled());

        if (mode == 1) {
            activity.clearPasswordButton.setVisibility(text.length() > 0 ? View.VISIBLE
                    : View.GONE);
        } else if (mode == 2) {
            activity.clearConfirmButton.setVisibility(text.length() > 0 ? View.VISIBLE
                    : View.GONE);
            // In confirmation mode, if the first password (getInputText(1)) has fewer than 6
            // characters, the 6-16 characters message is put back straight after the clear above.
            if (activity.getInputText(1).length() < 6) {
                activity.errorTextView.setText("请输入6-16个字符");
            }
        }
    }
}
