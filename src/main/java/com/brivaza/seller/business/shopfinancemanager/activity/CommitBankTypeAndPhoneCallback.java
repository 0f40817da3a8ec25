package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class CommitBankTypeAndPhoneCallback implements ResponseCallback<Void> {
    final CommitBankTypeAndPhoneActivity activity;
    final String phone;

    CommitBankTypeAndPhoneCallback(CommitBankTypeAndPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        // The dialog closes on every outcome. Once the SMS is sent, the code is entered on the
        // verify page; non-API errors fail silently.
        activity.codeProgressDialog.cancel();
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            activity.goToVerify(phone);
        }
    }
}
