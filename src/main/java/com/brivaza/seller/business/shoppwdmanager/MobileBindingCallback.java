/*
 * Handles the mobile-binding lookup response for a PwdManager. On success it stores the
 * MobileBinding on the manager, and on an API error it shows the message. Every outcome dismisses
 * the manager's loading dialog.
 */
package com.brivaza.seller.business.shoppwdmanager;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.shop.MobileBinding;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class MobileBindingCallback implements ResponseCallback<MobileBinding> {

@Override
    public void onResult(ApiResult<MobileBinding> apiResult) {
        if(apiResult.hasError()){
            if(apiResult.isApiError()){
                ToastUtil.show(manager, apiResult.getErrorMessage());
            }
        }else{
            MobileBinding data = apiResult.getData();
            // PwdStatusCallback reads this field later. A failed lookup leaves it unchanged.
            manager.mobileBinding =  data;
        }
        manager.loadingDialog.dismiss();
    }

    final PwdManager manager;

    MobileBindingCallback(PwdManager manager) {
        this.manager = manager;
    }
}
