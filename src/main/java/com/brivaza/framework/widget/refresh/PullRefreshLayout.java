/*
 * Vertical layout that adds pull-down refresh and pull-up load-more around one inflated content
 * child, with a header container placed first and a footer container appended last. The header is
 * hidden by a negative top padding, and a drag moves scrollY by half the finger distance: a
 * negative value reveals the header, a positive one the footer. Moves update the status (-1 idle,
 * 0 pulling, 1 releasable, 2 busy) and the pull fraction. On release, settle animates with
 * ScrollAnimator to refresh, load or idle, and the matching SettleCallback fires the listener.
 * Touches are swallowed while animating and, by default, while busy.
 */
package com.brivaza.framework.widget.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 通用控件，使用时根据情况实现对应的接口
 *
 * <p>{@link com.brivaza.framework.widget.refresh.LoadFooter}加载更多底部</p>
 * <p>{@link com.brivaza.framework.widget.refresh.RefreshHeader}下拉刷新头部</p>
 * <p>{@link com.brivaza.framework.widget.refresh.RefreshListener}刷新监听器</p>
 * <p>{@link com.brivaza.framework.widget.refresh.LoadMoreListener}加载更多监听器</p>
 *
 * @see RefreshListener
 * @see RefreshHeader
 * @see LoadFooter
 * @see LoadMoreListener
 */

public class PullRefreshLayout extends LinearLayout {

    /**
     * Ensures the header and footer heights are captured only on the first changed layout.
     */
    private boolean measured = false;
    private FrameLayout headerContainer;
    private FrameLayout footerContainer;
    private View contentView;
    private int touchSlop;
    private int headerHeight;
    private int footerHeight;
    /**
     * Start of the gesture, used for the touch-slop test in onInterceptTouchEvent.
     */
    private float downRawY = 0;
    /**
     * Previous move position, so each move scrolls only by the change since the last event.
     */
    private float lastRawY = 0;

    // 状态：-1 初始，0 拉动中，1 可释放，2 刷新/加载中
    private int refreshStatus = -1;
    /**
     * Uses the same codes as refreshStatus.
     */
    private int loadStatus = -1;

    private ScrollAnimator scroller;
    private boolean hasMore = true;
    /**
     * When true, touches are consumed while refreshing or loading, so the content can't be
     * scrolled then.
     */
    private boolean interceptOnRefresh = true;

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initHeaderContainer();
    }

    @SuppressLint("NewApi")
    void postCompat(Runnable runnable) {
        // postOnAnimation needs API 16; older versions fall back to a 16 ms delay, about one frame
        // at 60 fps.
        if (Build.VERSION.SDK_INT >= 16) {
            postOnAnimation(runnable);
        } else {
            postDelayed(runnable, 16);
        }
    }

    private void initHeaderContainer() {
        headerContainer = new FrameLayout(getContext());
        headerContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Index 0 keeps the header above the inflated content.
        addView(headerContainer, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The header container already takes index 0, so the content must add a second child, and
        // child 1 becomes the content view.
        if (getChildCount() < 2) {
            throw new InflateException("must has one direct child");
        }
        contentView = getChildAt(1);
        footerContainer = new FrameLayout(getContext());
        footerContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Appended after every inflated child, so the footer sits last.
        addView(footerContainer);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-measured on every layout so its measured size follows the footer view.
        measureView(footerContainer);
        if (changed && !measured) {
            headerHeight = headerContainer.getHeight();
            footerHeight = footerContainer.getHeight();
            measured = true;
            // The first measure ran before the header height was known: hide the header now and have
            // the header ask for the second layout pass (this layout's own request ends with it).
            setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());
            headerContainer.requestLayout();
            // Views are reset only once the heights their pull fractions depend on are known.
            if (refreshHeader != null) {
                refreshHeader.onReset();
            }
            if (loadFooter != null) {
                loadFooter.onReset();
            }
        }
    }

    private RefreshHeader refreshHeader;
    private LoadFooter loadFooter;
    RefreshListener refreshListener;
    LoadMoreListener loadMoreListener;

    /**
     * A null header is ignored and leaves any earlier one in place.
     */
    public void setRefreshHeader(RefreshHeader refreshHeader) {
        if (refreshHeader != null) {
            this.refreshHeader = refreshHeader;
            headerContainer.addView(refreshHeader.createView(getContext(), LayoutInflater.from(getContext()), headerContainer));
        }
    }

    /**
     * Needs footerContainer, which exists only after onFinishInflate; a null footer is ignored.
     */
    public void setLoadFooter(LoadFooter loadFooter) {
        if (loadFooter != null) {
            this.loadFooter = loadFooter;
            footerContainer.addView(loadFooter.createView(getContext(), LayoutInflater.from(getContext()), footerContainer));
        }
    }

    private boolean isAnimating() {
        return scroller != null && scroller.animating;
    }

    private boolean canRefresh() {
        return refreshHeader != null && canRefreshPull();
    }

    /**
     * Load-more needs a footer, the listener's consent, and hasMore still true.
     */
    private boolean isLoadEnabled() {
        return loadFooter != null && canLoadPull() && hasMore;
    }

    private boolean canRefreshPull() {
        return refreshListener != null && refreshListener.canRefresh(this);
    }

    private boolean canLoadPull() {
        return loadMoreListener != null && loadMoreListener.canLoadMore(this);
    }

    public void setOnLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 是否还有更多
     */
    public void setHashMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    private boolean isBusy() {
        return isRefreshing(2) || isLoading(2);
    }

    /**
     * 头部控件是否处于指定状态
     */
    boolean isRefreshing(int busy) {
        return refreshStatus == busy;
    }

    /**
     * 底部控件是否处于指定状态
     */
    boolean isLoading(int busy) {
        return loadStatus == busy;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Defaults to true, so while a pull is possible but the layout is animating or busy, every
        // touch is taken from the content.
        boolean intercept = true;
        if (canRefresh() || isLoadEnabled()) {
            if (!shouldIntercept()) {// 不需要拦截
                intercept = false;
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downRawY = ev.getRawY();
                        lastRawY = downRawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dd = ev.getRawY() - downRawY;
                        // Takes over a move once the finger passes the slop downward with refresh
                        // allowed or upward with load allowed, or whenever the layout is already
                        // scrolled. With a slop of 8, moving down 10 px intercepts.
                        if ((dd > touchSlop && canRefreshPull()) || getScrollY() != 0 || (-dd > touchSlop && canLoadPull())) {
                            intercept = true;
                        }
                        break;
                }
            }
        } else {
            // With neither pull possible, normal child dispatch applies.
            intercept = super.onInterceptTouchEvent(ev);
        }
        return intercept;
    }

    /**
     * 当前头部控件状态
     */
    private void setRefreshStatus(int what) {
        refreshStatus = what;
    }

    /**
     * 当前底部控件状态
     */
    private void setLoadStatus(int what) {
        loadStatus = what;
    }

    private void measureView(View view) {
        if (view.getLayoutParams() == null) {
            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Exact layout width and unbounded height give the view's natural height.
        view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the footer's last laid-out height.
        footerHeight = footerContainer.getHeight();
        // Reapplies the negative top padding on every measure, keeping the header hidden at rest.
        setPadding(getPaddingLeft(), -headerHeight, getPaddingRight(), getPaddingBottom());
        // Header and footer are re-measured only while their status is active, that is, not -1.
        if (!isLoading(-1)) {
            measureView(footerContainer);
        }
        if (!isRefreshing(-1)) {
            measureView(headerContainer);
        }
    }

    private boolean shouldIntercept() {
        // Busy (status 2) blocks touches only when interceptOnRefresh is set; animation always
        // blocks them.
        return isAnimating() || (isBusy() && interceptOnRefresh);
    }

    public void setInterceptOnRefresh(boolean intercept) {
        interceptOnRefresh = intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true (consumed) while touches are blocked; otherwise only moves are reported as
        // handled.
        boolean handle = true;
        if (!shouldIntercept()) {
            handle = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downRawY = event.getRawY();
                    lastRawY = downRawY;
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Both up and cancel settle, so an interrupted drag never leaves the layout
                    // half-scrolled.
                    settle();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Refresh takes priority; the footer moves only when refresh is not allowed.
                    if (canRefresh()) {
                        moveHeader(event.getRawY());
                    } else if (isLoadEnabled()) {
                        moveFooter(event.getRawY());
                    }
                    // Updated after the move so the next delta is measured from here.
                    lastRawY = event.getRawY();
                    updateTouchState();
                    handle = true;
                    break;
            }
        }
        return handle;
    }

    /**
     * 根据拖动产生位移
     */
    private void moveHeader(float rawY) {
        // Half the finger movement: a 40 px downward move gives 20, and scrollHeaderBy(-20) lowers
        // scrollY to reveal the header.
        int diff = (int) ((rawY - lastRawY) / 2);
        scrollHeaderBy(-diff);
    }

    /**
     * 根据拖动产生位移
     */
    private void moveFooter(float rawY) {
        int diff = (int) ((rawY - lastRawY) / 2);
        scrollFooterBy(-diff);
    }

    private void scrollHeaderBy(int delta) {
        // Acts only when the header is already showing or the move goes further into it, and
        // clamps at 0. From -10 with delta +30, the sum 20 > 0 scrolls by 10 to reach 0.
        if (getScrollY() < 0 || delta <= 0) {
            scrollBy(0, (getScrollY() + delta > 0) ? -getScrollY() : delta);
        }
    }

    private void scrollFooterBy(int delta) {
        // Mirror of scrollHeaderBy: scrollY never goes below 0. From 10 with delta -30, it scrolls
        // by -10.
        if (getScrollY() > 0 || delta >= 0) {
            scrollBy(0, (getScrollY() + delta < 0) ? -getScrollY() : delta);
        }
    }

    /**
     * 根据滚动位置更新状态
     */
    private void updateTouchState() {
        // The header branch wins when the layout is scrolled into the header or refresh is
        // allowed. With a 100 px header, scrollY -60 gives status 0 and -120 gives status 1.
        if (getScrollY() < 0 || canRefresh()) {
            if (getScrollY() > -headerHeight) {
                updateHeader(0);
            } else {
                updateHeader(1);
            }
        } else if (getScrollY() > 0 || canLoadPull()) {
            // Becomes releasable only once scrollY passes the footer height.
            if (getScrollY() > footerHeight) {
                updateFooter(1);
            } else {
                updateFooter(0);
            }
        }
    }

    private void updateHeader(int what) {
        // While refreshing, the header's status and pull fraction stay frozen.
        if (!isRefreshing(2)) {
            dispatchRefreshStatus(what);
            // With scrollY -50 and a 100 px header, the fraction is 0.5.
            refreshHeader.onPull(-(float) getScrollY() / headerHeight);
        }
    }

    private void updateFooter(int what) {
        if (!isLoading(2)) {
            // Measured and made visible before the status is reported, so the footer can show its
            // new state.
            measureView(footerContainer);
            footerContainer.setVisibility(VISIBLE);
            dispatchLoadStatus(what);
            loadFooter.onPull((float) getScrollY() / footerHeight);
        }
    }

    void dispatchRefreshStatus(int newStatus) {
        // onStatus receives the stored status as the old value, so it must run before the field is
        // overwritten.
        refreshHeader.onStatus(refreshStatus, newStatus);
        setRefreshStatus(newStatus);
    }

    void dispatchLoadStatus(int newStatus) {
        // Does nothing without a footer, which lets the settle callbacks call it freely.
        if (loadFooter != null) {
            if (footerContainer.getVisibility() != VISIBLE) {
                footerContainer.setVisibility(VISIBLE);
            }
            loadFooter.onStatus(loadStatus, newStatus);
            setLoadStatus(newStatus);
        }
    }

    private void settle() {
        // With a 100 px header, a release at -130 animates to refresh; a release between -100 and
        // footerHeight returns to 0.
        if (getScrollY() < -headerHeight) {
            animateToRefresh();
        } else if (getScrollY() > footerHeight) {
            animateToLoad();
        } else {
            animateToIdle();
        }
    }

    private void animateToIdle() {
        if (scroller != null) {
            scroller.stop();
        }
        animateScroll(0, DEFAULT_DURATION, new ResetSettleCallback(this));
    }

    private void animateToRefresh() {
        animateScroll(-headerHeight, DEFAULT_DURATION, new RefreshSettleCallback(this));
    }

    private void animateToLoad() {
        animateScroll(footerHeight, DEFAULT_DURATION, new LoadSettleCallback(this));
    }

    private void animateScroll(int scrollY, long duration, SettleCallback callback) {
        // Only one animator runs at a time; stop also removes its pending frame.
        if (scroller != null) {
            scroller.stop();
        }
        scroller = new ScrollAnimator(this, scrollY, duration, callback);
        // The first run only records the start time, so movement begins on the next frame.
        post(scroller);
    }

    /**
     * Settle duration in milliseconds, shared by every settle animation.
     */
    private final static long DEFAULT_DURATION = 200;
}
