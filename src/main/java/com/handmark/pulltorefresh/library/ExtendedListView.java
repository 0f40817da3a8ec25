/*
 * A ListView subclass that adds nothing; its one constructor takes a context and attributes.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 下拉刷新列表（PullToRefreshPathListView）使用的列表基类
 */
public class ExtendedListView extends ListView {

    public ExtendedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
