/*
 * Stand-in for Android-PullToRefresh's com.handmark.pulltorefresh.library.PullToRefreshScrollView: the
 * refreshable view is the tree's InternalScrollView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new InternalScrollView(this, context, attrs);
    }

    @Override
    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return mRefreshableView.getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View child = mRefreshableView.getChildAt(0);
        // With no child this gives true, so an empty scroll view can pull from the end, while the
        // library returns false there.
        return child == null || mRefreshableView.getScrollY() >= child.getHeight() - mRefreshableView.getHeight();
    }
}
