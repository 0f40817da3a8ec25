/*
 * Handles the reply for the first page of purchase records and replaces the list contents. Errors
 * re-enable loading. On success either the list or the empty view is shown, depending on whether
 * records came back, and finishRefresh runs only for replies not served from cache.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

import com.brivaza.framework.util.LogUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.customermanager.PurchaseRecord;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

/**
 * 客户记录回调
 *
 */
class PurchaseRecordPageCallback implements ResponseCallback<List<PurchaseRecord>> {
    final PurchaseRecordActivity activity;
    PurchaseRecordPageCallback(PurchaseRecordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(ApiResult<List<PurchaseRecord>> result) {
        if(result.hasError()){
            if(result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
            activity.listView.resumeLoading();
        } else {
            List<PurchaseRecord> records = result.getData();
            // Fewer than 10 records means the page was not full (for example 7 records), so the
            // list is marked as having no more.
            if(records.size() < 10){
                activity.listView.setNoMore(true);
            }
            activity.listView.setVisibility(records.isEmpty() ? View.GONE : View.VISIBLE);
            activity.findViewById(R.id.purchase_record_empty).setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
            LogUtil.log("PurchaseRecordActivity", "recordsize:" + records.size());
            // An empty reply leaves the old records in the adapter; only the visibility switches
            // to the empty view.
            if(records.size() > 0){
                activity.records.clear();
                activity.records.addAll(records);
                activity.adapter.notifyDataSetChanged();
            }
            // finishRefresh is called only for replies not served from cache.
            if(!result.isFromCache()){
                activity.listView.finishRefresh();
            }
        }
    }

}
