/*
 * Stand-in for Android-PullToRefresh's com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor
 * (the library is served only as an apklib): lets the refresh view set a list's own empty view.
 */
package com.handmark.pulltorefresh.library.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {
    void setEmptyView(View emptyView);

    void setEmptyViewInternal(View emptyView);
}
