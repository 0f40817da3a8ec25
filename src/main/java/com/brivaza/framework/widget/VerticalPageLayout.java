/*
 * Turns its first two children into two full pages stacked vertically, with only the divider
 * between them moving. offset is the y where the top page ends and the bottom page begins, and
 * onLayout places both children around it on every pass. Touch handling first decides in
 * onInterceptTouchEvent whether a drag belongs to the pages or to their content. onTouchEvent then
 * moves offset with the finger and, on release, picks a snap target from fling velocity or
 * position. The snap is animated by a PageScroller, which gets a callback for the page it settles
 * on; onMeasure must run before the first onLayout because the bounds come from its sizes.
 */
package com.brivaza.framework.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class VerticalPageLayout extends RelativeLayout {

	/**
	 * 0 is the top page and 1 the bottom page, as tested by isOnPage in the intercept checks.
	 */
	int currentPage = 0;

	// 拉升的偏移量
	int offset = 0;
	/**
	 * Spec sizes from the latest onMeasure; bounds use them only on the first layout, while the
	 * release threshold and the drag clamp read them live.
	 */
	private int height, width;
	// 边界
	private int topBound, bottomBound, rightBound;

	/**
	 * Raw screen coordinates, so they stay comparable while the children are moved under the
	 * finger.
	 */
	private float downY = 0, lastY = 0;
	private VelocityTracker velocityTracker;
	private int minFlingVelocity;
	private int touchSlop;
	/**
	 * Bounds, the initial offset and the page references are set once; a later size change does
	 * not recompute them.
	 */
	private boolean firstLayout = true;
	private ViewGroup topPage;
	private View bottomPage;
	private PageScroller pageScroller;
	private PageScrollGuard scrollGuard;

	PageChangeListener pageChangeListener;

	public VerticalPageLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public VerticalPageLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		minFlingVelocity = ViewConfiguration.get(getContext())
				.getScaledMinimumFlingVelocity();
	}

	/** 滚动动画 */
	private void smoothScrollTo(int destY, PageSettleCallback callback) {
		// Only one animation may drive offset at a time, so any running one is stopped first.
		if (pageScroller != null) {
			pageScroller.stop();
		}

		// With height 1000, moving from 900 to 100 is a distance of 800, more than 500, so it
		// takes 300 ms; a 300 px move takes 250 ms.
		int deltaY = Math.abs(destY - offset);
		long duration = 300;
		if (deltaY > height / 2) {
			duration = 300;
		} else {
			duration = 250;
		}

		pageScroller = new PageScroller(this, destY, duration,
				callback);
		post(pageScroller);
	}

	void scrollToY(int offset) {
		this.offset = offset;
		requestLayout();
	}

	/**
	 * On API 16 and up the runnable runs on the next animation frame; older versions fall back to
	 * a 16 ms delay, roughly one frame.
	 */
	void postOnAnimationCompat(Runnable runnable) {
		if (Build.VERSION.SDK_INT >= 16) {
			postOnAnimation(runnable);
		} else {
			postDelayed(runnable, 16L);
		}
	}

	private boolean isBetweenBounds() {
		// Strictly between the bounds means neither page is fully shown, so the layout is mid-drag
		// or mid-animation.
		return offset > topBound && offset < bottomBound;
	}

	final boolean isOnPage(int page) {
		return currentPage == page;
	}

	private void snapToBottom() {
		// offset returns to bottomBound, where the top page fills the view again.
		smoothScrollTo(bottomBound, new PrevPageCallback(this));
	}

	private void snapToTop() {
		// offset moves to topBound, where the bottom page fills the view.
		smoothScrollTo(topBound, new NextPageCallback(this));
	}

	void scrollToPage(int page) {
		currentPage = page;
		if (pageChangeListener != null) {
			pageChangeListener.onPageChanged(this, currentPage);
		}
	}

	/** Where the top page ends and the bottom page starts. */
	int getDividerY() {
		return offset;
	}

	private boolean isScrolling() {
		return pageScroller != null && pageScroller.animating;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean isIntercept = true;
		Log.i(VerticalPageLayout.class.getSimpleName(),
				"onInterceptTouchEvent");
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.i(VerticalPageLayout.class.getSimpleName(),
					"onInterceptTouchEvent -- > action down");
			downY = event.getRawY();
			lastY = downY;
			// Taking the gesture mid-transition lets a new touch continue the drag instead of
			// reaching a half-shown page's content.
			if (isBetweenBounds()) {
				return true;
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			Log.i(VerticalPageLayout.class.getSimpleName(),
					"onInterceptTouchEvent -- > action up");
			if (isBetweenBounds()) {
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			Log.i(VerticalPageLayout.class.getSimpleName(),
					"onInterceptTouchEvent -- > action move");
			final float nowMotionY = event.getRawY();
			lastY = nowMotionY;
			// Total distance since the down, not since the last move, so the slop is compared
			// against the whole drag.
			final int disY = (int) (nowMotionY - downY);
			Log.i(VerticalPageLayout.class.getSimpleName(),
					"isInterceptTouchEvent isSmoothMoving:" + isScrolling());

			// 是否越过下边界
			boolean canTopPullUp = false;
			boolean canBottomPullDown = false;
			// A PageScrollGuard replaces the default scroll checks on the pages.
			if (scrollGuard != null) {
				canTopPullUp = scrollGuard.canScrollNext(this)
						&& isOnPage(0);
				canBottomPullDown = scrollGuard.canScrollPrev(this)
						&& isOnPage(1);
			} else {
				// The top page counts as finished when its first child is scrolled to its end,
				// e.g. a 2000 px child in an 800 px page needs scrollY of at least 1200.
				canTopPullUp = topPage.getScrollY() >= topPage.getChildAt(0)
						.getHeight()- topPage.getHeight() && isOnPage(0);
				canBottomPullDown = bottomPage.getScrollY() == 0
						&& isOnPage(1);
			}
			// 在此处判断子View是否滑动到顶部
			if (canTopPullUp && -disY > touchSlop || canBottomPullDown
					&& disY > touchSlop || isBetweenBounds()) {
				Log.i(VerticalPageLayout.class.getSimpleName(),
						"isIntercept");
				return isIntercept;
			}
			break;

		default:
			break;
		}

		return false;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (firstLayout) {
			// 初始化边界
			topBound = getPaddingTop();
			bottomBound = height - getPaddingBottom();
			rightBound = width - getPaddingRight();
			offset = bottomBound;
			firstLayout = false;
			// Fewer than two children leaves the page references unset.
			if (getChildCount() >= 2) {
				topPage = (ViewGroup) getChildAt(0);
				bottomPage = getChildAt(1);
			}
		}
		// The top page sits directly above the divider and the bottom page directly below it;
		// offset bottomBound shows the top page and topBound shows the bottom one.
		topPage.layout(getPaddingLeft(), offset - topPage.getMeasuredHeight(),
				rightBound, offset);
		bottomPage.layout(getPaddingLeft(), offset, rightBound,
				offset + bottomPage.getMeasuredHeight());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			Log.i(VerticalPageLayout.class.getSimpleName(),
					"onTouchEvent -- > action down");
			downY = event.getRawY();
			lastY = downY;
			// With no animation running the down is not consumed here.
			if (isScrolling()) {
				pageScroller.stop();
			} else {
				return false;
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			Log.i(VerticalPageLayout.class.getSimpleName(),
					"onTouchEvent -- > action up");

			boolean cannotMove = false;
			// Velocity in pixels per second; negative means the finger moved up.
			velocityTracker.computeCurrentVelocity(1000);
			int velocityY = (int) velocityTracker.getYVelocity();

			Log.i(VerticalPageLayout.class.getSimpleName(),
					"velocityY, " + velocityY + "\n min" + minFlingVelocity);
			// A fast enough fling decides the direction alone, an upward one revealing the bottom
			// page, whatever the current offset.
			if (minFlingVelocity <= Math.abs(velocityY)) {
				if (velocityY < 0) {
					snapToTop();
				} else {
					snapToBottom();
				}
				cannotMove = true;
			}

			if (!cannotMove) {
				// Otherwise the nearer half wins: with height 1000, releasing at offset 400 snaps
				// up to the bottom page.
				if (offset < height / 2) {
					snapToTop();
				} else {
					snapToBottom();
				}
			}
			// 释放资源
			if (velocityTracker != null) {
				velocityTracker.clear();
				velocityTracker.recycle();
				velocityTracker = null;
			}

			break;

		case MotionEvent.ACTION_MOVE:
			// 移动距离
			Log.i(VerticalPageLayout.class.getSimpleName(),
					"onTouchEvent -- > action move");
			final float nowMotionY = event.getRawY();
			// Incremental distance since the previous move, so offset follows the finger one to
			// one.
			final int disY = (int) (nowMotionY - lastY);
			lastY = nowMotionY;
			if (isScrolling()) {
				pageScroller.stop();
			}

			offset += disY;
			// The clamp is the whole view, 0 to height, not the padded bounds.
			if (offset > height) {
				offset = height;
			} else if (offset < 0) {
				offset = 0;
			}

			requestLayout();
			return true;

		default:
			return false;
		}
		return true;
	}
}
