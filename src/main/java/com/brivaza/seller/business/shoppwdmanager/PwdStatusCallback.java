/*
 * Acts on the password-status response for PwdManager, using the MobileBinding that
 * MobileBindingCallback stored earlier. With status "1" it opens SafeCheckActivity with the bound
 * mobile and the email extra. Otherwise it either opens SafeCheckActivity with an empty email when
 * the phone is bound, or opens the shop mobile screen when it is not, and finishes the manager. In
 * that case it also sets AppConstants.falseValue to "true", which ResetPwdCallback reads.
 */
package com.brivaza.seller.business.shoppwdmanager;

import android.content.Intent;
import android.util.Log;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.business.shopmanager.activity.SafeCheckActivity;
import com.brivaza.seller.config.AppConstants;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class PwdStatusCallback implements ResponseCallback<String> {

@Override
    public void onResult(ApiResult<String> apiResult) {
        manager.loadingDialog.dismiss();
        if(apiResult.hasError()){
            if(apiResult.isApiError()){
                ToastUtil.show(manager, apiResult.getErrorMessage());
            }
        }else{
            if ("1".equals(apiResult.getData())){
                Log.d("pwd", "有密码");
                // If no binding has been loaded, a "1" status does nothing beyond dismissing the
                // dialog.
                if (manager.mobileBinding!=null){
                    Intent intent=SafeCheckActivity.createIntent(manager, manager.mobileBinding.getMobile(), manager.getIntent().getStringExtra("email"));
                    manager.startActivity(intent);
                }

            }else{
                // This branch navigates only once MobileBindingCallback has set mobileBinding.
                if(manager.mobileBinding!=null && manager.mobileBinding.isBind()){
                    Intent intent=SafeCheckActivity.createIntent(manager, manager.mobileBinding.getMobile(), "");
                    manager.startActivity(intent);
                    manager.finish();
                }
                else if (manager.mobileBinding!=null){
                    manager.openShopInfoMobile();
                    manager.finish();
                }
                // This is set even when neither branch navigates, for example while mobileBinding
                // is still null.
                AppConstants.falseValue="true";
            }
        }
    }

    final PwdManager manager;

    PwdStatusCallback(PwdManager manager) {
        this.manager = manager;
    }
}
