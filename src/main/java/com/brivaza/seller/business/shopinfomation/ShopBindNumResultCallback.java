/*
 * Callback for a ShopBindNum request with the same flow as ShopBindNumErrorCallback. Only API
 * errors are toasted, success hands setNumber back and finishes, and the progress dialog is closed
 * after either branch.
 */
package com.brivaza.seller.business.shopinfomation;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * On success, toasts the server text and returns setNumber under "setNum" with
 * RESULT_OK.
 */
class ShopBindNumResultCallback implements ResponseCallback<String> {
    
    final ShopBindNum bindNum;
    
    final String setNumber;
    
    ShopBindNumResultCallback(ShopBindNum bindNum, String setNumber) {
        this.bindNum = bindNum;
        this.setNumber = setNumber;
    }
    
    /**
     * Keeps the server text of the last successful response. The onResult parameter has the same
     * name and shadows it, hence the this. prefix.
     */
    private String result;

    @Override
    public void onResult(ApiResult<String> result) {
        if (result.hasError()) {
            if (result.isApiError()){
                bindNum.showLongToast(result.getErrorMessage());
            }
        } else {
            this.result = result.getData();
            bindNum.showLongToast(this.result);
            Intent intent = new Intent();
            intent.putExtra("setNum", setNumber);
            bindNum.setResult(Activity.RESULT_OK,intent);
            bindNum.finish();
        }
        bindNum.progressDialog.dismiss();
    }

}
