/*
 * Puts a RecyclerView, laid out as a two-column vertical staggered grid, under the pull-to-refresh
 * base and adds a load-more footer below it. A StaggeredScrollListener is attached when the view
 * is made. updateLoadingFooter shows the footer only when load-more is enabled and the list can
 * scroll no further down, and the footer calls back through notifyRefreshListener. The base class
 * asks this class for the pull direction and for whether a pull may start at either end.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 瀑布流的下拉刷新布局：RecyclerView（StaggeredGridLayoutManager）顶部下拉刷新；
 * 开启加载更多（loadMoreEnabled）时，滚动停在底部会显示页脚（loadingFooter）并加载更多
 */
public class PullToRefreshStaggeredGridLayout extends PullToRefreshBase<RecyclerView> {

    /** 加载更多的页脚 */
    LoadingFooter loadingFooter;
    /** 是否开启加载更多 */
    boolean loadMoreEnabled;
    /** 列表内容或布局已改变，需要重新判断是否到底 */
    boolean layoutChanged;

    public PullToRefreshStaggeredGridLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshStaggeredGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingFooter = new LoadingFooter(this, context);
        // Sets the idle text and clears the loading flag. The footer stays GONE until
        // updateLoadingFooter shows it.
        loadingFooter.reset();
        addView(loadingFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        InternalRecyclerView recyclerView = new InternalRecyclerView(this, context, attrs);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(new StaggeredScrollListener(this));
        return recyclerView;
    }

    /** 滚动或内容变化后：开启加载更多且到底时显示页脚 */
    void updateLoadingFooter() {
        layoutChanged = false;
        boolean atEnd = loadMoreEnabled && isReadyForPullEnd();
        if (!atEnd) {
            // When the footer is hidden it goes back to idle, so the next time the list reaches
            // its end it can start loading again.
            loadingFooter.reset();
        }
        loadingFooter.setVisibility(atEnd ? VISIBLE : GONE);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        RecyclerView.LayoutManager manager = mRefreshableView.getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager
                && ((StaggeredGridLayoutManager) manager).getOrientation() == StaggeredGridLayoutManager.HORIZONTAL) {
            // createRefreshableView sets the grid to VERTICAL, so this branch is taken only if the
            // manager is changed later.
            return Orientation.HORIZONTAL;
        }
        return Orientation.VERTICAL;
    }

    @Override
    protected boolean isReadyForPullStart() {
        // -1 checks upward. A true result means the list is at its top, so a downward pull can
        // start a refresh.
        return !mRefreshableView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View last = mRefreshableView.getChildCount() == 0 ? null : mRefreshableView.getChildAt(mRefreshableView.getChildCount() - 1);
        // An empty list counts as being at its end. Otherwise the end is reached when the list
        // cannot scroll down any further.
        return last == null || !mRefreshableView.canScrollVertically(1);
    }
}
