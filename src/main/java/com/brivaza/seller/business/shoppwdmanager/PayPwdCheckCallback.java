/*
 * Routes the user after a pay-password status check started from PwdManager. A set password leads
 * to PayPwdManageActivity, no bound phone leads to BindPhoneActivity, and any other case leads to
 * ValidatePhoneActivity in phone mode. The loading dialog is dismissed before any branch runs.
 */
package com.brivaza.seller.business.shoppwdmanager;

import android.content.Intent;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.HashMap;

class PayPwdCheckCallback implements ResponseCallback<HashMap<String, String>> {
    final PwdManager manager;

    PayPwdCheckCallback(PwdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(ApiResult<HashMap<String, String>> apiResult) {
        manager.loadingDialog.dismiss();
        if(apiResult.hasError()){
            if(apiResult.isApiError()){
                ToastUtil.show(manager, apiResult.getErrorMessage());
            }
        }else{
            HashMap<String, String> data = apiResult.getData();
            if (data != null) {
                String payPass = data.get("payPass");
                String phone = data.get("phone");
                if ("1".equals(payPass)) {// 已设置支付密码
                    Intent intent = new Intent(manager, PayPwdManageActivity.class);
                    // hasPhone is false for a null, empty or whitespace-only phone. For example, "
                    // " trims to length 0.
                    intent.putExtra("hasPhone", !(phone == null || phone.trim().length() == 0));
                    manager.startActivity(intent);
                }else if ((phone == null || phone.trim().length() == 0)) {// 未绑定手机号
                    manager.startActivity(new Intent(manager, BindPhoneActivity.class));
                }else {// 已绑定手机号
                    // A null target class is passed here. PassProtectCheckCallback passes
                    // PwdManager.class instead.
                    Intent intent=ValidatePhoneActivity.createIntent(manager,ValidatePhoneActivity.MODE_PHONE,phone,null);
                    manager.startActivity(intent);
                }
            } else {
                ToastUtil.show(manager, "返回数据为空");
            }
        }
    }
}
