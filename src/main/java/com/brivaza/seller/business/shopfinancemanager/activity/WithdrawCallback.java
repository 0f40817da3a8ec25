/*
 * Handles the withdrawal data load, dismissing the waiting dialog first. On failure it shows any
 * server message and finishes the screen. On success it stores the data in withdrawData before
 * calling showBalance, so the field is already set when showBalance runs.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.seller.model.shop.finance.WithdrawData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class WithdrawCallback implements ResponseCallback<WithdrawData>{
    final WithdrawActivity activity;

    WithdrawCallback(WithdrawActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<WithdrawData> result) {
        activity.waitingDialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
            activity.finish();
        } else {
            activity.withdrawData = result.getData();
            activity.showBalance();
        }
    }
};
