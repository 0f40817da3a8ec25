/*
 * Handles the registration reply for ConfirmPasswordActivity. On success it stores the returned
 * user in the session and binds the user's uid through imBinder. It saves the phone number and
 * password as the account, then opens CreateStoreActivity with a prompt naming the user and closes
 * the registration screen.
 */
package com.brivaza.seller.business.login.activity;

import android.content.Intent;

import com.brivaza.seller.R;
import com.brivaza.seller.model.login.User;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 设置用户名登录密码
 */
class RegisterCallback implements ResponseCallback<User> {
    final ConfirmPasswordActivity activity;
    final String password;

    RegisterCallback(ConfirmPasswordActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onResult(ApiResult<User> result) {
        activity.registerDialog.cancel();
        // Re-enabled before branching so an error leaves the form ready to resubmit; non-API
        // errors show nothing.
        activity.submitButton.setEnabled(true);

        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }

        } else {
            User user = result.getData();
            activity.sessionManager.saveUser(user);
            activity.imBinder.bindUser(user.getUid());
            // Saves the password handed to this callback at construction, not a value read again
            // from the input fields.
            activity.saveAccount(activity.phoneNumber, password);

            activity.showLongToast("注册成功！");

            String phoneNumber = activity.phoneNumber;
            String content;
            // The real name is preferred; an empty real name falls back to the uid, and either
            // value sits inside the same font-colored span.
            if (user.getRealName().length() > 0) {
                content = "用户<font color='#537dcb'>"
                        + user.getRealName()
                        + "</font> 已完成注册，30秒快速开店吧!";
            } else {
                content = "用户<font color='#537dcb'>"
                        + user.getUid()
                        + "</font> 已完成注册，30秒快速开店吧!";
            }
            Intent intent = CreateStoreActivity.newIntent(activity, "您需要创建一个店铺", content, "立即创建店铺", phoneNumber, R.drawable.icon_shop);
            activity.startActivity(intent);
            // Finishing removes the registration screen, so going back from store creation does
            // not return to it.
            activity.finish();
        }
    }
}
