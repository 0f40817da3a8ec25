/*
 * A Runnable that asks the input method manager to show the soft keyboard for the given
 * PayPasswordInputView, doing nothing when that service is unavailable.
 */
package com.brivaza.seller.common.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 密码输入框获得焦点后弹出软键盘
 */
class LoginCallback implements Runnable {

    final PayPasswordInputView inputView;

    LoginCallback(PayPasswordInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) inputView.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT makes this a request the system may decline.
            imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
