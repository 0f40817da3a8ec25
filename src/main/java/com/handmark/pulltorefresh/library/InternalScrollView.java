/*
 * ScrollView that runs its normal over-scroll handling and then reports each overScrollBy call to
 * OverscrollHelper with its own computed scroll range, so the owning PullToRefreshScrollView can
 * react to pulls past either end. The superclass result is returned unchanged.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * internal scroll view class
 */
@TargetApi(9)
final class InternalScrollView extends ScrollView {

    /**
     * reference to PullToRefreshScrollView class
     */
    final PullToRefreshScrollView pullToRefreshScrollView;

    public InternalScrollView(PullToRefreshScrollView pullToRefreshScrollView, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pullToRefreshScrollView = pullToRefreshScrollView;
    }

    private int getScrollRange() {
        int scrollRange = 0;
        // With no child the range stays 0. Example: a 1500 px child in a 1000 px view with 20 and
        // 30 padding gives 1500 - 950 = 550. A child shorter than the padded height clamps to 0.
        if (getChildCount() > 0) {
            View child = getChildAt(0);
            scrollRange = Math.max(0, child.getHeight() - (getHeight() - getPaddingBottom() - getPaddingTop()));
        }
        return scrollRange;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

        final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                                            maxOverScrollX, maxOverScrollY, isTouchEvent);

        OverscrollHelper.overScrollBy(pullToRefreshScrollView, deltaX, scrollX, deltaY, scrollY, getScrollRange(),
                    isTouchEvent);

        return returnValue;
    }
}
