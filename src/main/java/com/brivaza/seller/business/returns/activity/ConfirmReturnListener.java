/*
 * Confirming the dialog hands off to the detail activity's submitRefundAction. Cancelling does
 * nothing.
 */
package com.brivaza.seller.business.returns.activity;

import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.ConfirmListener;

class ConfirmReturnListener implements ConfirmListener {
    final ReturnsDetailActivity activity;

    ConfirmReturnListener(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        // Nothing else happens here. Dismissing the dialog and running the request are left to
        // submitRefundAction.
        activity.submitRefundAction();
    }

    @Override
    public void onCancel() {
    }
}
