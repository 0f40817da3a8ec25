/*
 * Reports login results. A failure shows a toast with the error text, a success runs
 * LoginSuccessRunnable through runOnUiThread, and progress is ignored.
 */
package com.brivaza.easesdk.IM.activity;

import com.brivaza.framework.util.ToastUtil;
import com.hyphenate.EMCallBack;

class LoginCallback implements EMCallBack {
    final UserMessageListActivity activity;

    LoginCallback(UserMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorCode, String message) {
        ToastUtil.show(activity, "登录失败：" + message);
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onSuccess() {
        activity.runOnUiThread(new LoginSuccessRunnable(this));
    }
}
