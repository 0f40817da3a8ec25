/*
 * InternalListView that runs normal over-scroll handling, then passes each call's deltas and
 * scroll positions to OverscrollHelper for the owning list, without a scroll range. The superclass
 * result is returned unchanged.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

@TargetApi(9)
final class OverScrollListView extends InternalListView {

	/**
	 * Holds the same owner as the inherited pullToRefreshListView.
	 */
	final PullToRefreshListView pullToRefreshListView2;

	public OverScrollListView(PullToRefreshListView pullToRefreshListView, Context context, AttributeSet attrs) {
		super(pullToRefreshListView, context, attrs);
		pullToRefreshListView2 = pullToRefreshListView;
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

		final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
											maxOverScrollX, maxOverScrollY, isTouchEvent);

		OverscrollHelper.overScrollBy(pullToRefreshListView2, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

		return returnValue;
	}
}
