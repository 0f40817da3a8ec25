/*
 * Dialog button handler that only dismisses the dialog. The held activity is never used, so
 * nothing is deleted.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.DialogInterface;

class PurchaseRecordDialogDismissListener implements DialogInterface.OnClickListener {
    final PurchaseRecordActivity activity;
    PurchaseRecordDialogDismissListener(PurchaseRecordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
