/*
 * Runs when the scroll to footer height ends: unless the footer is already loading (status 2), it
 * marks it loading and asks the listener for more.
 */
package com.brivaza.framework.widget.refresh;

class LoadSettleCallback implements SettleCallback {
    final PullRefreshLayout layout;

    LoadSettleCallback(PullRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSettled() {
        if (!layout.isLoading(2)) {
            layout.dispatchLoadStatus(2);
            layout.loadMoreListener.onLoadMore(layout);
        }
    }
}
