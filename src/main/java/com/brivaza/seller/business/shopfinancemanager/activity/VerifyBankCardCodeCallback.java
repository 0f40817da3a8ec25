/*
 * Handles the reply to checking the phone code while adding a bank card.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 验证手机验证码
 */
class VerifyBankCardCodeCallback implements ResponseCallback<Void>{
    final VerifyBankCardPhoneActivity activity;

    VerifyBankCardCodeCallback(VerifyBankCardPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        // The dialog closes and the button is re-enabled on every outcome, so the user can retry
        // after an error.
        activity.verifyingDialog.cancel();
        activity.submitButton.setEnabled(true);
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            // Only a verified code goes on to add the card.
            activity.addBankCard();
        }
    }
}
