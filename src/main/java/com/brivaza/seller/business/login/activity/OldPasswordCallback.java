/*
 * Handles the old-password check in OldPassWordActivity. After dismissing the loading dialog it
 * toasts API errors. On success, only a response of exactly "1" counts as a correct password: it
 * opens ResetPwdActivity with the account and findType "oldPassword", then closes this screen. Any
 * other response, null included, shows a wrong-password toast.
 */
package com.brivaza.seller.business.login.activity;

import android.content.Intent;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.business.shoppwdmanager.ResetPwdActivity;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class OldPasswordCallback implements ResponseCallback<String> {
    final OldPassWordActivity activity;
    final String account;

    OldPasswordCallback(OldPassWordActivity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        activity.loadingDialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                ToastUtil.show(activity, result.getErrorMessage());
            }
        } else {
            String response = result.getData();
            if ("1".equals(response)) {
                Intent intent = new Intent(activity, ResetPwdActivity.class);
                // "for_num" carries the account this callback was created with, not a value taken
                // from the response.
                intent.putExtra("for_num", account);
                intent.putExtra("findType", "oldPassword");
                activity.startActivity(intent);
                activity.finish();
            } else {
                // 原密码不正确
                ToastUtil.show(activity, "请输入正确原密码");
            }
        }
    }
}
