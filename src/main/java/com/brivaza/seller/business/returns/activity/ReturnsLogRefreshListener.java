package com.brivaza.seller.business.returns.activity;

import com.brivaza.framework.widget.RefreshCallback;

/**
 * Pull-to-refresh hook for ReturnsLogActivity. A refresh loads the log again.
 */
class ReturnsLogRefreshListener implements RefreshCallback {
    final ReturnsLogActivity activity;

    ReturnsLogRefreshListener(ReturnsLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadLogs();
    }
}
