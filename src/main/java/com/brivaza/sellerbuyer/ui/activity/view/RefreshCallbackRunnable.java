/*
 * Delivers the delayed onRefresh call, reading refreshListener when it runs; startRefreshing posts
 * it only when a listener is set.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

/**
* 刷新回调Runnable
*/
class RefreshCallbackRunnable implements Runnable {
    private final PullToRefreshView pullToRefreshView;

    RefreshCallbackRunnable(PullToRefreshView refreshView) {
        pullToRefreshView = refreshView;
    }

    @Override
    public void run() {
        pullToRefreshView.refreshListener.onRefresh(pullToRefreshView);
    }
}
