/*
 * Gates upward pulls and receives onLoadMore once the footer has settled.
 */
package com.brivaza.framework.widget.refresh;

public interface LoadMoreListener {
    public void onLoadMore(PullRefreshLayout layout);
    public boolean canLoadMore(PullRefreshLayout layout);
}
