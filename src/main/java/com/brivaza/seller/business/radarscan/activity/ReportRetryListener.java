package com.brivaza.seller.business.radarscan.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

/**
 * Retry from the error page: show the loading header again, then call loadReport.
 */
class ReportRetryListener implements PageReloadListener {
    final RadarReportActivity activity;

    ReportRetryListener(RadarReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReload() {
        activity.header.showLoading();
        activity.loadReport();
    }
}
