/*
 * Receives delete requests from the record adapter. Records with a non-blank order number are
 * refused with a toast, other records go to the confirmation dialog, and null records are ignored.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.business.customermanager.adapter.PurchaseRecordListener;
import com.brivaza.seller.model.customermanager.PurchaseRecord;

class PurchaseRecordDeleteListener implements PurchaseRecordListener {
    final PurchaseRecordActivity activity;
    PurchaseRecordDeleteListener(PurchaseRecordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDelete(PurchaseRecord record) {
        if(record != null){
            if(record.getOrderNumber().trim().length() > 0){
                activity.showLongToast("线上订单不能删除!");
            } else {
                activity.showDeleteDialog(record);
            }
        }
    }
}
