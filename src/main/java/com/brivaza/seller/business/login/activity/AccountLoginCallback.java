/*
 * Handles the reply to an account-and-password login. It always closes the loading dialog and
 * re-enables the button first. On success it stores the user, starts the chat connection and binds
 * the user's uid, shows a success toast, saves the credentials and moves to the main screen.
 */
package com.brivaza.seller.business.login.activity;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.login.User;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class AccountLoginCallback implements ResponseCallback<User> {

    final LoginActivity activity;
    final String account;
    final String password;

    AccountLoginCallback(LoginActivity activity, String account,
                         String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onResult(ApiResult<User> result) {
        activity.loadingDialog.dismiss();
        // The login button is re-enabled for every outcome, success or error.
        activity.loginButton.setEnabled(true);
        if (result.hasError()) {
            // Only API errors show their message. Any other failure ends silently, with just the
            // dialog closed and the button enabled again.
            if (result.isApiError()) {
                activity.showToast(result.getErrorMessage());
            }
        } else {
            User user = result.getData();
            // Unlike LoginCallback, this sets the user without clearing the previous one first.
            activity.appInstance.saveUser(user);
            activity.connectIm();
            activity.imBinder.bindUser(user.getUid());
            ToastUtil.show(activity, "登录成功！");
            // Uses the account and password captured when the request was made, and runs before
            // goMain.
            activity.saveAccount(account, password);
            activity.goMain();
        }
    }
}
