/*
 * Receives the bank-card list for the corporate identity form. On success, if the wait dialog is
 * still showing, it stores the list and opens the bank picker. Errors show a toast only for API
 * errors, and the wait dialog is closed in every case.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.seller.model.shop.certificate.BankCard;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

/**
 * 获取银行卡信息列表。
 */
class IdentityCorporateBankCardsCallback implements ResponseCallback<ArrayList<BankCard>>
{
    final IdentityCorporateApplyActivity activity;
    IdentityCorporateBankCardsCallback(IdentityCorporateApplyActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onResult(ApiResult<ArrayList<BankCard>> result)
    {
        if (result.hasError())
        {
            if (result.isApiError())
            {
                activity.showLongToast(result.getErrorMessage());
            }
        }
        else
        {
            // If the wait dialog was already closed, e.g. the user dismissed it, the returned list
            // is dropped and no picker opens.
            if (activity.waitDialog.isShowing())
            {
                activity.bankCards = result.getData();
                activity.showBankDialog();
            }
        }
        // The dismiss comes last so the isShowing check above still sees the dialog's state from
        // before this reply.
        activity.waitDialog.dismiss();
    }
}
