/*
 * Keeps the layout's loading footer in step with the list on every scroll and state change.
 * Loading starts once scrolling stops while load-more is enabled and the footer is visible.
 */
package com.handmark.pulltorefresh.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class StaggeredScrollListener extends RecyclerView.OnScrollListener {
    final PullToRefreshStaggeredGridLayout pullToRefreshLayout;

    StaggeredScrollListener(PullToRefreshStaggeredGridLayout pullToRefreshLayout) {
        super();
        this.pullToRefreshLayout = pullToRefreshLayout;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        pullToRefreshLayout.updateLoadingFooter();
        if (pullToRefreshLayout.loadMoreEnabled && (newState == RecyclerView.SCROLL_STATE_IDLE) && pullToRefreshLayout.loadingFooter.getFooterVisibility() == View.VISIBLE) {
            // Posted rather than run directly, so loading starts on a later message-queue pass
            // outside this callback, after the footer update above.
            recyclerView.post(new LoadMoreRunnable(this));
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        pullToRefreshLayout.updateLoadingFooter();
    }
}
