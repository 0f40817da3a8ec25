/*
 * Confirm-dialog listener for the revoke prompt: confirming calls submitCertificate to send the
 * revoke request, while cancelling leaves the page as it is.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.ConfirmListener;

class SubmitDialogListener implements ConfirmListener {

    final ShopCertificateSubmitActivity activity;

    SubmitDialogListener(ShopCertificateSubmitActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {

        activity.submitCertificate();
    }

}
