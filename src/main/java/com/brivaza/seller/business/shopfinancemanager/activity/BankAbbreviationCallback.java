/*
 * Handles the reply to the bank abbreviation request made by CommitBankTypeAndPhoneActivity. It
 * always closes that activity's progress dialog first, then either shows the error as a toast or
 * stores the list and opens the bank type picker.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.seller.model.shop.finance.BankAbbreviation;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * 异步获取银行缩写
 */
class BankAbbreviationCallback implements ResponseCallback<ArrayList<BankAbbreviation>>{
    final CommitBankTypeAndPhoneActivity activity;

    BankAbbreviationCallback(CommitBankTypeAndPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<ArrayList<BankAbbreviation>> result) {
        activity.typeProgressDialog.dismiss();
        if (result.hasError()) {
            activity.showLongToast(result.getErrorMessage());
        }else{
            // Stored before showBankTypeDialog runs, because BankPickerListener looks up the
            // chosen entry in this list by its index.
            activity.bankAbbreviations = result.getData();
            activity.showBankTypeDialog();
        }
    }
}
