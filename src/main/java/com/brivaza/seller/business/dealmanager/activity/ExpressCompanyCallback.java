/*
 * Receives the list of express company names for the ship-goods screen, stores it on the activity
 * and opens the picker that reads from it.
 */
package com.brivaza.seller.business.dealmanager.activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

class ExpressCompanyCallback implements ResponseCallback<ArrayList<String>> {
    final SendGoodsActivity activity;

    ExpressCompanyCallback(SendGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult (ApiResult<ArrayList<String>> result) {
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            ArrayList<String> expressList = result.getData();
            // A null list keeps the previous names and opens no picker, so nothing visible
            // happens.
            if (expressList != null) {
                activity.logisticsNames = expressList;
                activity.showLogisticsPicker();
            }
        }
    }
}
