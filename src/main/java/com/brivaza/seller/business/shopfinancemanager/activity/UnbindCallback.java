/*
 * Handles the reply to the unbind request, cancelling the progress dialog first. A server error
 * shows as a long toast. On success BankCardUnbindSuccessActivity opens for a result.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.content.Intent;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class UnbindCallback implements ResponseCallback<Void>{

    final BankCardUnbindActivity activity;

    UnbindCallback(BankCardUnbindActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        activity.progressDialog.cancel();
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            Intent intent = new Intent(activity, BankCardUnbindSuccessActivity.class);
            // The unbind screen stays open and receives the success screen's result under request
            // code 201.
            activity.startActivityForResult(intent, 201);
        }
    }
};
