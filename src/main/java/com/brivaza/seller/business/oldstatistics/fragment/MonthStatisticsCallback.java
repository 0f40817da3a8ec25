/*
 * Handles the month statistics response. It closes the fragment's loading dialog whatever the
 * outcome, then on success stores the data and draws all three charts. An error leaves the charts
 * as they were.
 */
package com.brivaza.seller.business.oldstatistics.fragment;

import com.brivaza.seller.model.statistics.ShopStatistics;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class MonthStatisticsCallback implements ResponseCallback<ShopStatistics> {
    final MonthStatisticsFragment fragment;

    MonthStatisticsCallback(MonthStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResult<ShopStatistics> result) {
        fragment.loadingDialog.dismiss();
        if (!result.hasError()) {
            fragment.statistics = result.getData();
            fragment.showVisitorChart();
            fragment.showOrderChart();
            fragment.showAmountChart();
        }
    }
}
