/*
 * Runs when the scroll to minus the header height ends: unless already refreshing (status 2), it
 * marks the header refreshing and calls onRefresh.
 */
package com.brivaza.framework.widget.refresh;

class RefreshSettleCallback implements SettleCallback {
    final PullRefreshLayout layout;

    RefreshSettleCallback(PullRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSettled() {
        if (!layout.isRefreshing(2)) {
            layout.dispatchRefreshStatus(2);
            layout.refreshListener.onRefresh(layout);
        }
    }
}
