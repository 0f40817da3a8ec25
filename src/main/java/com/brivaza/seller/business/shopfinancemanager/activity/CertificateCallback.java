/*
 * Handles the certificate request sent from the add-card screen, and dismisses the given dialog
 * first. On failure it shows any server message and changes checkLayout's text to 点击重试 so the user
 * can try again. Only a success that did not come from cache is passed to handleCertificate.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.shop.certificate.CertificateData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class CertificateCallback implements ResponseCallback<CertificateData>{
    final BankCardAddActivity activity;
    final CustomProgressDialog dialog;

    CertificateCallback(BankCardAddActivity activity, CustomProgressDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(ApiResult<CertificateData> result) {
        dialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
            activity.checkLayout.setText("点击重试");
        } else if (!result.isFromCache()) {
            activity.handleCertificate(result.getData());
        }
    }
};
