/*
 * Handles the reply to a request sent from the bank card detail screen. The progress dialog is
 * cancelled first. A server-reported error shows as a long toast, and other failures pass without
 * a message. On success the card is marked as default through onDefaultCardSet and
 * updateDefaultState.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class BankCardDetailCallback implements ResponseCallback<Void>{
    final BankCardDetailActivity activity;

    BankCardDetailCallback(BankCardDetailActivity activity){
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
            activity.onDefaultCardSet(true);

            activity.updateDefaultState(true);
        }
    }
};
