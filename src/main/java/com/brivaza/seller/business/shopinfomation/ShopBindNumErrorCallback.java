/*
 * Callback for a ShopBindNum request that either reports a failure or closes the screen with a
 * result for its caller. Only API errors are toasted, and other errors leave the screen open
 * without any message.
 */
package com.brivaza.seller.business.shopinfomation;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * On success, toasts the server text, then finishes with setNumber
 * under "setNum".
 */
class ShopBindNumErrorCallback implements ResponseCallback<String> {
    
    final ShopBindNum bindNum;
    
    final String setNumber;
    
    ShopBindNumErrorCallback(ShopBindNum bindNum, String setNumber) {
        this.bindNum = bindNum;
        this.setNumber = setNumber;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                bindNum.showLongToast(result.getErrorMessage());
            }
        } else {
            String message = result.getData();
            bindNum.showLongToast(message);
            Intent intent = new Intent();
            intent.putExtra("setNum", setNumber);
            bindNum.setResult(Activity.RESULT_OK, intent);
            bindNum.finish();
        }
        // This runs after either branch, including after finish() has been requested, so the
        // progress dialog closes on success and error alike.
        bindNum.progressDialog.dismiss();
    }

}
