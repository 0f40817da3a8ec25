/*
 * Lists the refresh states PullToRefreshView stores and hands to its header.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

public enum RefreshState {
    NONE, RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, /**加载中状态即将被废弃**/@Deprecated LOADING, NO_MORE_DATA
}
