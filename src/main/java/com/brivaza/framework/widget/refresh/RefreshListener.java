/*
 * Gates downward pulls and receives onRefresh once the header settles.
 */
package com.brivaza.framework.widget.refresh;

public interface RefreshListener {
    public void onRefresh(PullRefreshLayout layout);

    public boolean canRefresh(PullRefreshLayout layout);
}
