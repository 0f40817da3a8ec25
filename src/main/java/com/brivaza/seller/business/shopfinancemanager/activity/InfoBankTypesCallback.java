/*
 * Handles the bank-type list response for CommitBankInfoActivity. It first closes the progress
 * dialog, then either toasts the error message or stores the list and opens the bank-type chooser.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.seller.model.shop.finance.BankAbbreviation;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * Expects activity.progressDialog to be non-null, since every result dismisses it before anything
 * else.
 */
class InfoBankTypesCallback implements ResponseCallback<ArrayList<BankAbbreviation>> {
    final CommitBankInfoActivity activity;

    InfoBankTypesCallback(CommitBankInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<ArrayList<BankAbbreviation>> result) {
        // Dismissed on both outcomes.
        activity.progressDialog.dismiss();
        if (result.hasError()) {
            // Unlike the other callbacks here, every error is toasted, including non-API ones.
            activity.showLongToast(result.getErrorMessage());
        } else {
            // The list is stored on the activity before the bank-type dialog is shown.
            activity.bankAbbreviations = result.getData();
            activity.showBankTypeDialog();
        }
    }

    ;
}
