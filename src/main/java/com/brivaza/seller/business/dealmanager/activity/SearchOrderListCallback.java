/*
 * Passes the outcome of an order-number search to SearchOrderActivity.
 */
package com.brivaza.seller.business.dealmanager.activity;

import com.brivaza.seller.model.dealmanage.OrderData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class SearchOrderListCallback implements ResponseCallback<OrderData> {
    final SearchOrderActivity activity;

    SearchOrderListCallback(SearchOrderActivity searchOrderActivity) {
        this.activity = searchOrderActivity;
    }

    @Override
    public void onResult(ApiResult<OrderData> apiResult) {
        // On error the activity receives no result, and only API errors show a message. On success
        // the data, which may be null, goes straight to showSearchResult.
        if (apiResult.hasError()) {
            if (apiResult.isApiError()) {
                this.activity.showLongToast(apiResult.getErrorMessage());
            }
        } else {
            this.activity.showSearchResult(apiResult.getData());
        }
    }
}
