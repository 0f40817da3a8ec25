/*
 * Reload handler for the error page of any BaseStatisticActivity: it shows the loading state,
 * defaults a missing period to Today, then reloads.
 */
package com.brivaza.seller.business.newstatistics.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

/**
 * 错误页面重试监听器
 */
class StatisticRetryListener implements PageReloadListener {
    final BaseStatisticActivity activity;

    StatisticRetryListener(BaseStatisticActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.loadingLayout.showLoading();
        if (activity.statisticType == null) {
            activity.statisticType = StatisticPeriod.Today;
        }
        // false skips the wait dialog, because loadingLayout already shows progress.
        activity.loadStatistic(activity.statisticType, false);
    }
}
