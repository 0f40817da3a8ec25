/*
 * Posted by StaggeredScrollListener; when run, it starts the loading footer of that listener's
 * layout.
 */
package com.handmark.pulltorefresh.library;

class LoadMoreRunnable implements Runnable {
    final StaggeredScrollListener listener;

    LoadMoreRunnable(StaggeredScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.pullToRefreshLayout.loadingFooter.startLoading();
    }
}
