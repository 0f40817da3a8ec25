/*
 * Closes the given dialog, then opens ValidatePhoneActivity in ID-number or phone mode, passing
 * the returned phone and PwdManager.class. API errors are shown as a toast. Other failures only
 * close the dialog.
 */
package com.brivaza.seller.business.shoppwdmanager;

import android.app.Dialog;
import android.content.Intent;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.HashMap;

final class PassProtectCheckCallback implements ResponseCallback<HashMap<String,String>> {

@Override
    public void onResult(ApiResult<HashMap<String, String>> apiResult) {
        // The dialog is dismissed first, so it closes on every outcome, including errors and empty
        // data.
        dialog.dismiss();
        if(apiResult.hasError()){
            if(apiResult.isApiError()){
                ToastUtil.show(activity, apiResult.getErrorMessage());
            }
        }else{
            HashMap<String, String> data = apiResult.getData();
            if (data != null) {
                String passProtect = data.get("passProtect");
                String phone = data.get("phone");
                // Only the exact string "1" selects ID-number mode. Null, "0" or any other value
                // falls through to phone mode, so passProtect "1" opens MODE_IDNUM.
                if ("1".equals(passProtect)){
                    Intent intent = ValidatePhoneActivity.createIntent(activity, ValidatePhoneActivity.MODE_IDNUM, phone,PwdManager.class);
                    activity.startActivity(intent);
                }else {
                    Intent intent = ValidatePhoneActivity.createIntent(activity, ValidatePhoneActivity.MODE_PHONE, phone,PwdManager.class);
                    activity.startActivity(intent);

                }
            }else{
                // Only a null map reaches this toast. A map with missing keys gives null values
                // and still navigates.
                ToastUtil.show(activity,"返回数据为空");
            }
        }
    }

    final Dialog dialog;
    final BaseActivity activity;

    PassProtectCheckCallback(Dialog dialog, BaseActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
}
