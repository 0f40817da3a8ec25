/*
 * Callback PullToRefreshView makes, through a delayed post, once a refresh starts.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

public interface OnRefreshListener {
    public void onRefresh(PullToRefreshView refreshView);
}
