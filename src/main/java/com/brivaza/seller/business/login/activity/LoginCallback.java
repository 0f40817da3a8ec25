/*
 * Handles the login response. The loading dialog is dismissed first in every case, and only API
 * errors are shown as toasts. On success it replaces the stored user, starts the IM connection,
 * binds the user's uid, reports RESULT_OK and moves to the main screen.
 */
package com.brivaza.seller.business.login.activity;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.login.User;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class LoginCallback implements ResponseCallback<User> {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<User> result) {
        activity.loadingDialog.dismiss();
        if (result.hasError()) {
            // Failures that are not API errors end here with no message.
            if (result.isApiError()) {
                activity.showToast(result.getErrorMessage());
            }
        } else {
            activity.appInstance.clearUser();
            User user = result.getData();
            activity.appInstance.saveUser(user);
            activity.connectIm();
            activity.imBinder.bindUser(user.getUid());
            ToastUtil.show(activity, "登录成功！");
            activity.setResult(LoginActivity.RESULT_OK);
            activity.goMain();
        }
    }

}
