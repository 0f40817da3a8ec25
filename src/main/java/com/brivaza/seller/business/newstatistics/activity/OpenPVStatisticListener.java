/*
 * Turns a RefreshListener event into navigation: each onRefresh opens PVStatisticActivity with the
 * home screen's context and statisticType.
 */
package com.brivaza.seller.business.newstatistics.activity;

import com.brivaza.seller.business.newstatistics.callback.RefreshListener;

/**
 * 打开PV统计页
 */
class OpenPVStatisticListener implements RefreshListener {
    final StatisticHomeActivity activity;

    OpenPVStatisticListener(StatisticHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The period is read at event time, so the screen opens on the home screen's current
        // selection.
        PVStatisticActivity.launch(activity.context, activity.statisticType);
    }
}
