/*
 * Load-more handler for the footer. It asks the activity for the next page of records, then
 * notifies the adapter so the list redraws.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.framework.widget.FooterCallback;

class PurchaseRecordReloadListener implements FooterCallback {
    final PurchaseRecordActivity activity;
    PurchaseRecordReloadListener(PurchaseRecordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onLoadMore() {
        activity.loadMoreRecords();
        activity.adapter.notifyDataSetChanged();
    }
}
