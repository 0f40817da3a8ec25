package com.handmark.pulltorefresh.library;

import android.support.v7.widget.RecyclerView;

/**
 * Forwards every scroll event to the owning layout and may post a load-more call when scrolling
 * stops.
 */
class StaggeredScrollListener extends RecyclerView.OnScrollListener {
    final PullToRefreshStaggeredGridLayout pullToRefreshLayout;

    StaggeredScrollListener(PullToRefreshStaggeredGridLayout pullToRefreshLayout) {
        super();
        this.pullToRefreshLayout = pullToRefreshLayout;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        pullToRefreshLayout.updateLoadingFooter();
        // State 0 is RecyclerView.SCROLL_STATE_IDLE.
        if (pullToRefreshLayout.loadMoreEnabled && (newState == 0) && pullToRefreshLayout.loadingFooter.getFooterVisibility() == 0) {
            // Posted so the call runs after this scroll callback returns.
            recyclerView.post(new LoadMoreRunnable(this));
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        pullToRefreshLayout.updateLoadingFooter();
    }
}
