/*
 * After the scroll back to 0, returns header and footer to status -1, unless either is at status
 * 2.
 */
package com.brivaza.framework.widget.refresh;

class ResetSettleCallback implements SettleCallback {
    final PullRefreshLayout layout;

    ResetSettleCallback(PullRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onSettled() {
        if (!layout.isRefreshing(2) && !layout.isLoading(2)) {
            layout.dispatchRefreshStatus(-1);
            layout.dispatchLoadStatus(-1);
        }
    }
}
