/*
 * RecyclerView that always shows an adapter through a fresh HeaderFooterAdapter, built from this
 * view's header lists and optional header view. The owning layout's layoutChanged flag is set on
 * every requestLayout, on every adapter swap, and on each wrapper onChanged through
 * RecyclerDataObserver. setHeaderView sizes the view for the staggered grid and rebuilds the
 * wrapper so the new view is used.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

class InternalRecyclerView extends RecyclerView {

    //region 成员变量

    final PullToRefreshStaggeredGridLayout pullToRefreshLayout;

    /**
     * Passed by reference to every wrapper and never replaced, so all wrappers share these lists.
     */
    private ArrayList<View> headerViews = new ArrayList<View>();
    private ArrayList<View> footerViews = new ArrayList<View>();

    private View headerView;

    private HeaderFooterAdapter headerFooterAdapter;

    private final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerDataObserver(this);

    //endregion

    //region 构造方法

    public InternalRecyclerView(PullToRefreshStaggeredGridLayout pullToRefreshLayout, Context context,
                                AttributeSet attrs) {
        super(context, attrs);
        this.pullToRefreshLayout = pullToRefreshLayout;
    }

    //endregion

    //region 重载父类的方法

    @Override
    public void requestLayout() {
        super.requestLayout();
        pullToRefreshLayout.layoutChanged = true;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Detaches both observers of the old wrapper, so it stops forwarding its wrapped adapter's
        // changes and stops flagging this view.
        if (null != headerFooterAdapter) {
            headerFooterAdapter.unregisterAdapterDataObserver(adapterObserver);
            headerFooterAdapter.unregisterWrappedObserver();
        }
        // A null adapter makes the HeaderFooterAdapter constructor throw IllegalArgumentException,
        // so setAdapter(null) fails instead of clearing the view.
        headerFooterAdapter = new HeaderFooterAdapter(adapter, headerView, headerViews, footerViews);
        super.setAdapter(headerFooterAdapter);
        headerFooterAdapter.registerAdapterDataObserver(adapterObserver);
        pullToRefreshLayout.layoutChanged = true;
    }

    //endregion

    //region 公开的方法

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // headerView must not be null, because its layout params are set first.
        applyLayoutParams(headerView, true);
        if (null != headerFooterAdapter) {
            // The wrapper holds its header view in a final field, so it is rebuilt around the same
            // wrapped adapter. Before any adapter is set, the view is only stored.
            setAdapter(headerFooterAdapter.wrappedAdapter);
        }
    }

    //endregion

    //region 私有方法

    private void applyLayoutParams(View child, boolean headerOrFooter) {
        // Example: a vertical scroll gives a header MATCH_PARENT by MATCH_PARENT and any other
        // child MATCH_PARENT by WRAP_CONTENT; horizontal swaps the axis that gets param.
        int param = headerOrFooter ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
        StaggeredGridLayoutManager.LayoutParams layoutParams;
        if (pullToRefreshLayout.getPullToRefreshScrollDirection() == Orientation.HORIZONTAL) {
            layoutParams = new StaggeredGridLayoutManager.LayoutParams(param, LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = new StaggeredGridLayoutManager.LayoutParams(LayoutParams.MATCH_PARENT, param);
        }
        // Full span lets the view cross every column of a StaggeredGridLayoutManager.
        layoutParams.setFullSpan(true);
        child.setLayoutParams(layoutParams);
    }

    //endregion
}
