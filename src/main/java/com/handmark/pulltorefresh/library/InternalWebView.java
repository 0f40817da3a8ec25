/*
 * WebView that runs its normal over-scroll handling, then reports each overScrollBy call to
 * OverscrollHelper with a scroll range taken from the owner's refreshable view. The superclass
 * result is returned unchanged.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.webkit.WebView;

@TargetApi(9)
final class InternalWebView extends WebView {

	final PullToRefreshWebView pullToRefreshWebView;

	public InternalWebView(PullToRefreshWebView pullToRefreshWebViewView, Context context, AttributeSet attrs) {
		super(context, attrs);
		pullToRefreshWebView = pullToRefreshWebViewView;
	}

	private int getScrollRange() {
		int scrollRange = 0;

		float contentHeight = pullToRefreshWebView.mRefreshableView.getContentHeight();
		// Content height is scaled and floored before the padded view height is subtracted.
		// Example: 800 content at scale 1.5 gives 1200, and in a 1000 px unpadded view the range
		// is 200. A page smaller than the view clamps to 0.
		int webViewContentHeight = (int) Math.max(
			0,
			FloatMath.floor(contentHeight * pullToRefreshWebView.mRefreshableView.getScale())
				- (getHeight() - getPaddingBottom() - getPaddingTop()));
		if (webViewContentHeight > 0) {
			scrollRange = webViewContentHeight;
		}

		return scrollRange;
	}

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
				maxOverScrollX, maxOverScrollY, isTouchEvent);

		OverscrollHelper.overScrollBy(pullToRefreshWebView, deltaX, scrollX, deltaY, scrollY, getScrollRange(),
			2, 1.5F, isTouchEvent);

		return returnValue;
	}
}
