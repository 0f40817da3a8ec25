/*
 * A PullToRefreshListView subclass that only passes its two constructors through, so it behaves as
 * its parent does.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 下拉刷新列表的扩展：与 PullToRefreshListView 相同的列表、页脚框（mLvFooterLoadingFrame）和空视图
 */
public class PullToRefreshPathListView extends PullToRefreshListView {

    public PullToRefreshPathListView(Context context) {
        super(context);
    }

    public PullToRefreshPathListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
