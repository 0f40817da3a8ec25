/*
 * Turns PullToRefreshView's touch interception back on; onRefreshComplete posts it to run after
 * the header's 300 ms return.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

/**
* 开启拦截Runnable
*/
class InterceptEnableRunnable implements Runnable {
    private final PullToRefreshView pullToRefreshView;

    InterceptEnableRunnable(PullToRefreshView refreshView) {
        pullToRefreshView = refreshView;
    }

    @Override
    public void run() {
        pullToRefreshView.setInterceptTouchEventEnabled(true);
    }
}
