package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class CommitBankPhoneCallback implements ResponseCallback<Void> {
    final CommitBankPhoneActivity activity;
    final String phone;

    CommitBankPhoneCallback(final CommitBankPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onResult(ApiResult<Void> result) {
        // The dialog closes on every outcome. Once the SMS is sent, the code is entered on the
        // verify page; non-API errors fail silently.
        activity.progressDialog.cancel();
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            activity.goToVerify(phone);
        }
    }
}
