/*
 * Completes a reset-by-old-password request for ResetPasswordByOldActivity. After the loading
 * dialog is dismissed, a non-null result is shown as a toast. The user then moves to
 * NewPayPasswordActivity, created with MainActivity and 1, and the old-password screen finishes.
 */
package com.brivaza.seller.business.shoppwdmanager;

import android.content.Intent;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ResetOldPwdCallback implements ResponseCallback<String> {

@Override
    public void onResult(ApiResult<String> apiResult) {
        activity.loadingDialog.dismiss();
        if(apiResult.hasError()){
            if(apiResult.isApiError()){
                ToastUtil.show(activity, apiResult.getErrorMessage());
            }
        }else{
            String data = apiResult.getData();
            // A null result shows a fixed no-data toast and keeps the screen open.
            if (data == null) {
                ToastUtil.show(activity, "没有返回数据");
            }else{
                ToastUtil.show(activity, data);
                Intent intent = NewPayPasswordActivity.createIntent(activity, MainActivity.class, 1);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }

    final ResetPasswordByOldActivity activity;

    ResetOldPwdCallback(ResetPasswordByOldActivity activity) {
        this.activity = activity;
    }
}
