/*
 * Adds pull-to-refresh and pull-to-load to a vertical LinearLayout by scrolling the layout itself.
 * A header is inflated as the first child and hidden by a top padding of minus its height; a
 * footer is appended after inflation below the content. Dragging scrolls at half the finger's
 * speed, with negative scrollY revealing the header and positive scrollY revealing the footer.
 * Each pull is enabled only when its listener is set and its checker reports ready. On release a
 * PullScroller animates to the header height, the footer height or zero, and its callback takes
 * over from there. States are 0 below the threshold, 1 past it and 2 while refreshing or loading,
 * and touches are swallowed during any transition.
 */
package com.brivaza.lib.widget.refresh;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brivaza.lib.R;

public class PullRefreshLayout extends LinearLayout {

	HeaderListener headerListener;
	FooterListener footerListener;
	FooterChecker headerChecker;
	HeaderChecker footerChecker;

	private PullScroller scroller;
	private boolean isLayout = false;
	private boolean canFootered = true;

	private float downY = 0, lastY = 0;

	private int headerHeight, footerHeight;

	private int touchSlop;
	private int curState = -1;
	private int curFooterState = -1;

	private boolean useAutoLoad = true;

	private FrameLayout headerView;
	private FrameLayout footerView;

	public PullRefreshLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.pull_refresh_header,
				this, false);
		addView(headerView, 0);
	}

	// ///////////////////////////////////////////////////////////////
	// 工具方
	// ///////////////////////////////////////////////////////////////
	final void setHeaderState(int state) {
		// Records the new header state; state 2 is what isHeaderRefreshing tests.
		HeaderListener listener = headerListener;
		int previousState = curState;
		curState = state;
	}

	private void smoothScrollTo(int destY, ScrollEndCallback callback) {
		// Stopping the previous scroller keeps a single animation in control of scrollY.
		if (scroller != null) {
			scroller.stop();
		}

		scroller = new PullScroller(this, destY, callback);
		post(scroller);
	}

	/**
	 * API 16 and up runs the runnable on the next animation frame; older versions wait 16 ms
	 * instead.
	 */
	void postOnAnimationCompat(Runnable runnable) {
		if (Build.VERSION.SDK_INT >= 16) {
			postOnAnimation(runnable);
		} else {
			postDelayed(runnable, 16L);
		}
	}

	private boolean isHeaderReady() {
		return headerChecker != null && headerChecker.isReady();
	}

	/**
	 * The footer state is updated only while a footer listener is set.
	 */
	final void setFooterState(int state) {
		if (footerListener != null) {
			FooterListener listener = footerListener;
			int previousState = curFooterState;
			curFooterState = state;
		}
	}

	private boolean isFooterReady() {
		return footerChecker != null && footerChecker.isReady();
	}

	private void applyHeaderState(int state) {
		// A drag is not allowed to overwrite state 2 while a refresh is in progress.
		if (!isHeaderRefreshing()) {
			setHeaderState(state);
			HeaderListener listener = headerListener;
			int curY = getScrollY();
			int height = headerHeight;
		}
	}

	private boolean canPullDown() {
		return headerListener != null && isHeaderReady();
	}

	private void applyFooterState(int state) {
		if (!isFooterLoading()) {
			setFooterState(state);
			FooterListener listener = footerListener;
			int curY = getScrollY();
			int height = headerHeight;
		}
	}

	private boolean canPullUp() {
		// canFootered adds a further switch beyond the listener and the checker.
		return footerListener != null && isFooterReady() && canFootered;
	}

	private boolean isInTransition() {
		// Because && binds tighter than ||, useAutoLoad gates only the refreshing or loading part,
		// not a running scroller.
		return (scroller != null && scroller.running)
				|| (isHeaderRefreshing() || isFooterLoading()) && useAutoLoad;
	}

	final boolean isHeaderRefreshing() {
		return curState == 2;
	}

	final boolean isFooterLoading() {
		return curFooterState == 2;
	}

	// ///////////////////////////////////////////////////////////////
	// 重写方
	// ///////////////////////////////////////////////////////////////

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		footerView = (FrameLayout) LayoutInflater.from(getContext()).inflate(
				R.layout.pull_refresh_footer, null);
		addView(footerView);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean isIntercept = false;

		// 如果未设置刷新头或者脚的检测器,就必须使用系统的方式
		if (!canPullDown() && !canPullUp()) {
			isIntercept = super.onInterceptTouchEvent(ev);
		} else {
			// During an animation or a refresh the whole gesture is taken, so the content cannot
			// be touched.
			if (isInTransition()) {
				return true;
			}
			switch (ev.getAction()) {

			case MotionEvent.ACTION_DOWN:
				Log.i(PullRefreshLayout.class.getSimpleName(),
						"onInterceptTouchEvent -- > action down");
				downY = ev.getRawY();
				lastY = downY;
				break;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				Log.i(PullRefreshLayout.class.getSimpleName(),
						"onInterceptTouchEvent -- > action up");
				break;
			case MotionEvent.ACTION_MOVE:
				Log.i(PullRefreshLayout.class.getSimpleName(),
						"onInterceptTouchEvent -- > action move");
				final float nowMotionY = ev.getRawY();
				final float disY = nowMotionY - downY;

				// With touchSlop 8, a 20 px downward drag from the down point with the header
				// ready is intercepted; a layout already scrolled off zero takes every move.
				if (disY > touchSlop && isHeaderReady() || getScrollY() != 0
						|| -disY > touchSlop && isFooterReady()) {
					isIntercept = true;
				}
				break;

			default:
				break;
			}
		}
		return isIntercept;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		Log.i(PullRefreshLayout.class.getSimpleName(),
				"on layout mFooterHeight ---> " + footerHeight);

		// The heights are read once, on the first layout that reports a change.
		if (changed && !isLayout) {
			headerHeight = headerView.getHeight();
			footerHeight = footerView.getHeight();
			Log.i(PullRefreshLayout.class.getSimpleName(),
					"mHeaderHeight ---> " + headerHeight);
			Log.i(PullRefreshLayout.class.getSimpleName(),
					"mFooterHeight ---> " + footerHeight);
			isLayout = true;
			// The first measure ran before the header height was known: hide the header now and
			// have the header ask for the second layout pass (this layout's own request ends with it).
			setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(),
					getPaddingBottom());
			headerView.requestLayout();

			if (headerListener != null) {
				HeaderListener listener = headerListener;
			}

		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		Log.i(PullRefreshLayout.class.getSimpleName(),
				"on measure mFooterHeight :" + footerHeight);
		View view = footerView;
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		// lp falls back to full-width, wrap-content values when the footer has none.
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// The footer is measured at the view's current width with an unspecified height.
		int matchW = getMeasureSpec(LayoutParams.MATCH_PARENT, getWidth());
		int wrapH = getMeasureSpec(LayoutParams.WRAP_CONTENT, 0);
		view.measure(matchW, wrapH);

		footerHeight = footerView.getHeight();
		// The negative top padding is reapplied on every measure, so the header stays hidden even
		// if padding is changed elsewhere; before the first layout headerHeight is 0 and the
		// padding is 0.
		setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(),
				getPaddingBottom());
	}

	/**
	 * 根据布局参数生成测量规格
	 * 
	 * @param layoutParams
	 * @param rowAxis
	 * @return
	 */
	private int getMeasureSpec(int layoutParams, int rowAxis) {
		// A positive size is used exactly, MATCH_PARENT takes rowAxis exactly and WRAP_CONTENT
		// gives UNSPECIFIED; any other negative value is returned as it is.
		if (layoutParams > 0) {
			return MeasureSpec.makeMeasureSpec(layoutParams,
					MeasureSpec.EXACTLY);
		} else if (layoutParams == LayoutParams.MATCH_PARENT) {
			return MeasureSpec.makeMeasureSpec(rowAxis, MeasureSpec.EXACTLY);
		} else if (layoutParams == LayoutParams.WRAP_CONTENT) {
			return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}

		return layoutParams;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean can = true;
		Log.i(PullRefreshLayout.class.getSimpleName(),
				"onTouchEvent");
		// Same guard as the intercept: no dragging while a scroll or refresh is running.
		if (isInTransition()) {
			return true;
		}

		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:
			Log.i(PullRefreshLayout.class.getSimpleName(),
					"onTouchEvent -- > ACTION_DOWN");
			downY = ev.getRawY();
			lastY = downY;
			can = false;
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			Log.i(PullRefreshLayout.class.getSimpleName(),
					"onTouchEvent -- > ACTION_UP");
			// With headerHeight 100, a release at scrollY -150 settles at -100 and refreshes; with
			// footerHeight 80, a release at 130 settles at 80 and loads; anything in between
			// resets to 0.
			if (getScrollY() < -headerHeight) {
				smoothScrollTo(-headerHeight,
						new ReleaseHeaderCallback(this));
				can = false;
			} else if (getScrollY() > footerHeight) {
				Log.i(PullRefreshLayout.class.getSimpleName(),
						"go load " + getScrollY());
				// 执行释放后的方法
				smoothScrollTo(footerHeight,
						new ReleaseFooterCallback(this));
				can = false;
			} else {
				if (scroller != null) {
					scroller.stop();
				}
				// 复原位置
				smoothScrollTo(0, new ResetCallback(
						this));
				can = false;
			}
			break;

		case MotionEvent.ACTION_MOVE:
			Log.i(PullRefreshLayout.class.getSimpleName(),
					"onTouchEvent -- > ACTION_MOVE");

			// 移动距离
			if (canPullDown()) {
				final float nowMotionY = ev.getRawY();
				Log.i(PullRefreshLayout.class.getSimpleName(),
						"motionY --->" + nowMotionY);
				// 缓慢的移动,在拉下的时候,他移动的越低,就越来越慢,但是越来越吃力了
				// 咱们使用除以2,来缓慢移动而达到视觉上的效果
				final int disY = -(int) ((nowMotionY - lastY) / 2F);
				Log.i(PullRefreshLayout.class.getSimpleName(),
						"getScrollY:" + getScrollY());
				// The clamp stops a pull back from crossing zero: at scrollY -10, an upward move
				// of 40 gives disY 20, and the layout scrolls only 10 to rest at 0.
				if (getScrollY() < 0 || disY <= 0) {
					scrollBy(
							0,
							getScrollY() + disY > 0 ? -getScrollY() : disY);
				}
			} else if (canPullUp()) {
				final int disY = -(int) ((ev.getRawY() - lastY) / 2F);
				// The same in mirror image for the footer: scrolling stops at 0 rather than moving
				// into the header side.
				if (getScrollY() > 0 || disY >= 0) {
					scrollBy(
							0,
							getScrollY() + disY < 0 ? -getScrollY() : disY);
				}
			}

			// lastY is updated only after the scroll, so every move uses the distance since the
			// previous one.
			lastY = ev.getRawY();

			// With headerHeight 100, scrollY -60 stays at state 0 and -120 reaches state 1, ready
			// to refresh on release.
			if (getScrollY() < 0 || isHeaderReady()) {
				if (getScrollY() > -headerHeight) {
					applyHeaderState(0);
				} else {
					applyHeaderState(1);
				}
			} else {
				// Footer states are skipped when the layout is not scrolled up and the footer is
				// not ready; past footerHeight means state 1, otherwise 0.
				if (!(getScrollY() <= 0 && !isFooterReady())) {
					if (getScrollY() > footerHeight) {
						applyFooterState(1);
					} else if (getScrollY() <= footerHeight) {
						applyFooterState(0);
					}
				}
			}

			return true;
		default:
			can = false;
			break;
		}
		return can;
	}

}
