/*
 * Handles the reply to a nickname change made from CompleteInfo. The response body is a message
 * string. The exact success text opens ResetPwdActivity with the new nickname under the "nickName"
 * key, and any other text is shown to the user.
 */
package com.brivaza.seller.business.login.activity;

import android.content.Intent;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.business.shoppwdmanager.ResetPwdActivity;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 修改商户用户昵称的结果回调
 */
class NickNameUpdateCallback implements ResponseCallback<String> {
    final CompleteInfo activity;
    final String nickName;

    NickNameUpdateCallback(CompleteInfo info, String nickName) {
        this.activity = info;
        this.nickName = nickName;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        activity.loadingDialog.dismiss();

        if (result.hasError()) {
            // Every kind of error is shown here, not only API errors.
            ToastUtil.show(activity, result.getErrorMessage());
        } else {
            String errorMessage = result.getData();
            // Success is detected only by matching the server's exact text, so different wording
            // from the server falls into the toast branch.
            if ("修改昵称成功".equals(errorMessage)) {
                Intent intent = ResetPwdActivity.createIntent(activity, "nickName", nickName);
                activity.startActivity(intent);
            } else {
                activity.showLongToast(errorMessage);
            }
        }
    }
}
