/*
 * When the user confirms, it closes the detail screen's confirm dialog and shows the loading
 * dialog. It then calls api.lengthenReturnTime for the order, and CancelReturnCallback handles the
 * reply.
 */
package com.brivaza.seller.business.returns.activity;

import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.ConfirmListener;

class CancelReturnConfirmListener implements ConfirmListener {
    final ReturnsDetailActivity activity;

    CancelReturnConfirmListener(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        activity.confirmDialog.dismiss();
        activity.loadingDialog.show();
        // Passing this lets the callback reach the activity through listener.activity.
        activity.api.lengthenReturnTime(activity.orderId, new CancelReturnCallback(this));
    }

    @Override
    public void onCancel() {
    }

}
