/*
 * Refresh handler that asks the activity to reload its records, then notifies the adapter so the
 * list redraws with the current data.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.framework.widget.RefreshCallback;

class PurchaseRecordRefreshListener implements RefreshCallback {
    final PurchaseRecordActivity activity;
    PurchaseRecordRefreshListener(PurchaseRecordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        activity.refreshRecords();
        activity.adapter.notifyDataSetChanged();
    }
}
