/*
 * Hands search results from the server to the order search screen, or shows the API error message.
 */
package com.brivaza.seller.business.dealmanager.activity;

import com.brivaza.seller.model.dealmanage.OrderData;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class OrderSearchCallback implements ResponseCallback<OrderData> {
    final OrderSearchActivity activity;

    OrderSearchCallback(OrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult (ApiResult<OrderData> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            activity.showSearchResult(result.getData());
        }
        // Placed outside both branches so the loading dialog is dismissed whether the search
        // succeeded or failed.
        activity.loadingDialog.cancel();
    }
}
