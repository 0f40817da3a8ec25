/*
 * Turns a RefreshListener event into navigation: each onRefresh opens TurnoverStatisticActivity
 * with the home screen's context and statisticType.
 */
package com.brivaza.seller.business.newstatistics.activity;

import com.brivaza.seller.business.newstatistics.callback.RefreshListener;

/**
 * 打开成交金额统计页
 */
class OpenTurnoverListener implements RefreshListener {
    final StatisticHomeActivity activity;

    OpenTurnoverListener(StatisticHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The period is read at event time, so the turnover screen opens on the current selection.
        TurnoverStatisticActivity.start(activity.context, activity.statisticType);
    }
}
