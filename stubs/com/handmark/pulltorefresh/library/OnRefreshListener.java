/*
 * Stand-in for Android-PullToRefresh's refresh listener (PullToRefreshBase.OnRefreshListener) under the
 * top-level name the tree's library pieces use.
 */
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface OnRefreshListener<V extends View> {
    void onRefresh(PullToRefreshBase<V> refreshView);
}
