/*
 * Handles the set-password-protection response for SetPasswordProtectActivity. It dismisses the
 * loading dialog and shows API errors. On non-null data it shows that text and calls
 * startPwdManager.
 */
package com.brivaza.seller.business.shoppwdmanager;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class SetProtectCallback implements ResponseCallback<String> {

@Override
    public void onResult(ApiResult<String> apiResult) {
        activity.loadingDialog.dismiss();
        if(apiResult.hasError()){
            if(apiResult.isApiError()){
                ToastUtil.show(activity, apiResult.getErrorMessage());
            }
        }else{
            String data = apiResult.getData();
            // A null result does nothing further and leaves the activity where it is.
            if (data!=null){
                ToastUtil.show(activity, data);
                activity.startPwdManager();
            }
        }
    }

    final SetPasswordProtectActivity activity;

    SetProtectCallback(SetPasswordProtectActivity activity) {
        this.activity = activity;
    }
}
