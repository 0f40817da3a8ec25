/*
 * Applies the per-type order counts returned to SearchOrderActivity and then redraws its order
 * type list.
 */
package com.brivaza.seller.business.dealmanager.activity;

import com.brivaza.seller.model.dealmanage.OrderTypeCounts;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class SearchCountsCallback implements ResponseCallback<OrderTypeCounts> {
    final SearchOrderActivity activity;

    SearchCountsCallback(SearchOrderActivity searchOrderActivity) {
        this.activity = searchOrderActivity;
    }

    @Override
    public void onResult(ApiResult<OrderTypeCounts> apiResult) {
        // On error nothing is updated, and only API errors show their message.
        if (apiResult.hasError()) {
            if (apiResult.isApiError()) {
                this.activity.showLongToast(apiResult.getErrorMessage());
            }
            return;
        }
        // The adapter refresh follows updateOrderCounts, so it reads orderTypes after the counts
        // have been applied.
        this.activity.updateOrderCounts(apiResult.getData());
        this.activity.orderTypeAdapter.refreshOrderTypes(this.activity.orderTypes);
    }
}
