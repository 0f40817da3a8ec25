/*
 * Turns a RefreshListener event into navigation: each onRefresh opens NewCustomStatisticActivity
 * with the home screen's context and its statisticType.
 */
package com.brivaza.seller.business.newstatistics.activity;

import com.brivaza.seller.business.newstatistics.callback.RefreshListener;

/**
 * 打开客户来源统计页
 */
class OpenCustomStatisticListener implements RefreshListener {
    final StatisticHomeActivity activity;

    OpenCustomStatisticListener(StatisticHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // statisticType is read when the event fires, so the period currently selected on the home
        // screen is used.
        NewCustomStatisticActivity.start(activity.context, activity.statisticType);
    }
}
