/*
 * Appends one page of reputation entries from the server to activity.evaluateList, updates the
 * count label and redraws the list. The pull-to-refresh state is completed on every path. Only
 * network errors are toasted, and other errors end the refresh silently.
 */
package com.brivaza.seller.business.shopinfomation;

import android.widget.Toast;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.model.shop.ShopEvaluateData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ReputationListLoadCallback implements ResponseCallback<ShopEvaluateData> {
    
    final ShopReputationActivity2 activity;
    
    ReputationListLoadCallback(ShopReputationActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<ShopEvaluateData> result) {
        if (result.hasError()) {
            if (result.isNetworkError()) {
                ToastUtil.show(activity, result.getErrorMessage());
            }
        } else {
            activity.evaluateData = result.getData();
            if (activity.evaluateData != null) {
                // Entries are appended before the size check. An empty page therefore adds
                // nothing, shows a short toast, completes the refresh itself and returns early,
                // skipping the count label and the adapter refresh.
                activity.evaluateList.addAll(activity.evaluateData.getList());
                if (activity.evaluateData.getList().size() <= 0){
                    Toast.makeText(activity, "没有更多了", Toast.LENGTH_SHORT).show();
                    activity.reputationList.onRefreshComplete();
                    return;
                }
                activity.reputationCountView
                .setText("评价：(" + activity.evaluateData.getNumber() + "条)");
                activity.adapter.notifyDataSetChanged();
            }
        }
        activity.reputationList.onRefreshComplete();
    }

}
