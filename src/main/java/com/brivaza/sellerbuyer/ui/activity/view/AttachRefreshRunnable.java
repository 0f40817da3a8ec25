/*
 * Pulls the header fully open by moving it headerHeight pixels, then starts a refresh.
 * PullToRefreshView posts it on attach when refreshOnAttach is set.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

/**
* 依附刷新Runnable
*/
class AttachRefreshRunnable implements Runnable {
    private final PullToRefreshView pullToRefreshView;

    AttachRefreshRunnable(PullToRefreshView refreshView) {
        pullToRefreshView = refreshView;
    }

    @Override
    public void run() {
        pullToRefreshView.moveHeaderBy(pullToRefreshView.headerHeight);
        pullToRefreshView.startRefreshing();
    }
}
