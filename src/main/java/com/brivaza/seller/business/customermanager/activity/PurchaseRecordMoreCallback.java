/*
 * Handles the reply for the next page of purchase records. Errors re-enable loading on the list,
 * an empty page marks the list as exhausted, and a page with unseen records is appended.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.model.customermanager.PurchaseRecord;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

/**
 * 更多
 *
 */
class PurchaseRecordMoreCallback implements ResponseCallback<List<PurchaseRecord>> {
    final PurchaseRecordActivity activity;
    PurchaseRecordMoreCallback(PurchaseRecordActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(ApiResult<List<PurchaseRecord>> result) {
        if(result.hasError()){
            if(result.isApiError()){
                activity.showLongToast(result.getErrorMessage());
            }
            activity.listView.resumeLoading();
        } else {
            List<PurchaseRecord> records = result.getData();
            if(records.size() == 0){
                activity.listView.setNoMore(true);
                activity.showLongToast("没有更多");
            } else if(!activity.records.containsAll(records)) {
                activity.records.addAll(records);
                activity.adapter.notifyDataSetChanged();
            }
            // finishRefresh is called only for replies not served from cache.
            if(!result.isFromCache()) {
                activity.listView.finishRefresh();
            }
        }
    }
}
