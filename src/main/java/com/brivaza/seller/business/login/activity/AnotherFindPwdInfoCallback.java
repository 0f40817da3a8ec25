/*
 * Handles the result of the person-info request for AnotherFindPwd. It always dismisses the
 * loading dialog first, then either toasts the error message or stores the returned PersonInfo on
 * the activity.
 */
package com.brivaza.seller.business.login.activity;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.shop.certificate.PersonInfo;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class AnotherFindPwdInfoCallback implements ResponseCallback<PersonInfo> {
    final AnotherFindPwd activity;

    AnotherFindPwdInfoCallback(AnotherFindPwd activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<PersonInfo> result) {
        activity.loadingDialog.dismiss();
        if (result.hasError()) {
            ToastUtil.show(activity, result.getErrorMessage());
        } else {
            // AnotherFindPwdNextClickListener reads this value, and until it is set, pressing Next
            // only shows a busy toast.
            activity.personInfo = result.getData();
        }
    }
}
