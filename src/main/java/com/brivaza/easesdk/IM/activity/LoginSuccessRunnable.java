/*
 * Shows a fixed toast, using the activity held by the given LoginCallback as its context.
 */
package com.brivaza.easesdk.IM.activity;

import com.brivaza.framework.util.ToastUtil;

/**
 * Tells the user on the UI thread that the login succeeded.
 */
class LoginSuccessRunnable implements Runnable {
    final LoginCallback callback;

    LoginSuccessRunnable(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ToastUtil.show(callback.activity, "登录成功！");
    }
}
