/*
 * Handles the reply to adding a bank card after phone verification. On success it opens
 * BankCardAddSuccessActivity for a result; on an API error it shows the message.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.content.Intent;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

/**
 * 根据手机验证码添加银行卡
 */
class VerifyBankCardPhoneCallback implements ResponseCallback<Void>{
    final VerifyBankCardPhoneActivity activity;

    VerifyBankCardPhoneCallback(VerifyBankCardPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        activity.addingCardDialog.cancel();
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            Intent intent = new Intent(activity, BankCardAddSuccessActivity.class);
            // Request code 130 identifies this launch when the result comes back to the activity.
            activity.startActivityForResult(intent, 130);
        }
    }
}
