/*
 * Handles the result of the WeChat login request, reaching LoginActivity through its
 * WeChatLoginReceiver. It dismisses the loading dialog and toasts API errors. On success it saves
 * the user, connects IM, binds the user's uid to the IM binder, shows a success toast and moves to
 * the main screen.
 */
package com.brivaza.seller.business.login.activity;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.login.User;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class WeChatLoginCallback implements ResponseCallback<User> {

    final WeChatLoginReceiver receiver;

    WeChatLoginCallback(WeChatLoginReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResult(ApiResult<User> result) {
        receiver.activity.loadingDialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                receiver.activity.showLongToast(result.getErrorMessage());
            }
        } else {
            final User user = result.getData();
            //登陆成功
            receiver.activity.appInstance.saveUser(user);
            // The IM connection is started before the uid is bound, after the user has already
            // been saved.
            receiver.activity.connectIm();
            receiver.activity.imBinder.bindUser(user.getUid());
            ToastUtil.show(receiver.activity, "登录成功！");
            receiver.activity.goMain();
        }
    }
}
