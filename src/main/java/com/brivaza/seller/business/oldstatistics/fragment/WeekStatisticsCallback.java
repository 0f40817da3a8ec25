/*
 * On a successful week statistics response, stores the data on the fragment and redraws its
 * visitor, order and amount charts. An error changes nothing, and no loading dialog is involved.
 */
package com.brivaza.seller.business.oldstatistics.fragment;

import com.brivaza.seller.model.statistics.ShopStatistics;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class WeekStatisticsCallback implements ResponseCallback<ShopStatistics> {
    final WeekStatisticsFragment fragment;

    WeekStatisticsCallback(WeekStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ApiResult<ShopStatistics> result) {
        if (!result.hasError()) {
            fragment.statistics = result.getData();
            fragment.showVisitorChart();
            fragment.showOrderChart();
            fragment.showAmountChart();
        }
    }
}
