/*
 * Click handler for the delete dialog. It keeps the record the user picked and passes it to
 * activity.deleteRecord when clicked.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.DialogInterface;

import com.brivaza.seller.model.customermanager.PurchaseRecord;

class PurchaseRecordDeleteConfirmListener implements DialogInterface.OnClickListener {
    final PurchaseRecordActivity activity;
    final PurchaseRecord         record;
    PurchaseRecordDeleteConfirmListener(PurchaseRecordActivity activity, PurchaseRecord record) {
        this.activity = activity;
        this.record = record;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteRecord(record);
    }
}
