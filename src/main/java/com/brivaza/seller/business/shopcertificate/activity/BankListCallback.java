/*
 * Receives the bank list result for IdentityPersonalApplyActivity: an API error becomes a long
 * toast, a success is stored and shown in the bank picker, and the progress dialog is dismissed in
 * every case.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.seller.model.shop.certificate.BankCard;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * 银行列表回调
 */
class BankListCallback implements ResponseCallback<ArrayList<BankCard>> {

    final IdentityPersonalApplyActivity activity;

    BankListCallback(IdentityPersonalApplyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<ArrayList<BankCard>> result) {

        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            // The picker opens only while the progress dialog is still up; if the dialog was
            // already closed, the fetched list is dropped and bankCards is left unchanged.
            if (activity.progressDialog.isShowing()) {
                activity.bankCards = result.getData();
                activity.showBankPicker();
            }
        }

        activity.progressDialog.dismiss();
    }

}
