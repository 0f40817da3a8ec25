/*
 * Implements a vertical pull-down-to-refresh container. A HeaderLoadingLayout is inserted as child
 * 0 above exactly one content child and hidden by a negative top padding equal to its height;
 * scrolling the container to negative Y reveals it. onInterceptTouchEvent decides when a downward
 * drag over top-scrolled content is taken from the child. onTouchEvent then feeds damped finger
 * motion to moveHeaderBy, which sets PULL_TO_REFRESH or RELEASE_TO_REFRESH. A release in
 * RELEASE_TO_REFRESH calls startRefreshing, which posts the listener callback, and the caller ends
 * the refresh with onRefreshComplete. Header returns are animated by SmoothScrollRunnable.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.brivaza.framework.util.ViewUtil;

/**
 * 通用下拉刷新View
 */
public class PullToRefreshView extends LinearLayout{
    /**
     * Header隐藏时的位置，刷新成功后返回此位置
     */
    private static final int POSITION_RESET = 0;

    /**
     * 内容View（即下拉的内容）
     */
    View contentView;
    /**
     * Header高度
     */
    int headerHeight;
    /**
     * 刷新监听器
     */
    OnRefreshListener refreshListener;
    /**
     * 上一次触摸的坐标Y值
     */
    private float lastTouchY = -1;
    /**
     * Fraction of a pixel left over from the last header move, carried into the next one.
     */
    private float scrollRemainder = 0f;
    /**
     * 刷新位移系数
     */
    private static final float DEFAULT_FRICTION = 2.5f;
    /**
     * 下拉指示器
     */
    private HeaderLoadingLayout headerLayout;
    /**
     * 滚动的Runnable线程
     */
    private SmoothScrollRunnable smoothScroller;

    private int touchSlop;
    public boolean pullEnabled = true;
    /**
     * Cleared by onRefreshComplete for the 300 ms return animation, so onInterceptTouchEvent takes
     * nothing meanwhile; InterceptEnableRunnable sets it again.
     */
    private boolean interceptEnabled = true;
    /**
     * True while the current gesture belongs to this view instead of the content child. It is
     * cleared on down, up and cancel, and on a move once the content leaves its top.
     */
    private boolean intercepting = false;
    private boolean refreshOnAttach = false;
    /**
     * While REFRESHING, moveHeaderBy leaves the state alone and startRefreshing returns early
     * until onRefreshComplete.
     */
    private RefreshState state = RefreshState.NONE;
    private RefreshState footerState = RefreshState.NONE;
    public PullToRefreshView(Context context) {
        this(context, null);
    }
    public PullToRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public PullToRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initView(context, attrs);
    }
    /**
     * 立即移动Head
     *
     * @param deltaY
     */
    void moveHeaderBy(float deltaY) {
        // A positive deltaY pulls the header down, which scrolls the container to a more negative
        // Y.
        int oldScrollY = getScrollYValue();

        //内容移动不得在容器之外，如果在容器之外，则直接置为可见
        if (deltaY < 0 && ((oldScrollY - deltaY) >= POSITION_RESET)) {
            // Pushing up past the rest position would scroll into the content, so it clamps to 0:
            // with scrollY -10 and deltaY -15, -10 + 15 = 5 is at least 0, and the header snaps
            // shut.
            setScrollPosition(0, POSITION_RESET);
            return;
        }

        //按实际移动
        float totalDelta = deltaY + scrollRemainder;
        // Scrolling takes whole pixels, so the truncated fraction is carried over: three moves of
        // 1.2 give totals 1.2, 1.4 and 1.6, each a 1 px step, leaving 0.6.
        int step = (int) totalDelta;
        scrollRemainder = totalDelta - step;
        scrollByOffset(0, -step);

        // The header receives revealed height over headerHeight, e.g. 60 px of 120 gives 0.5; this
        // is skipped while headerHeight is still 0.
        if (headerLayout != null && headerHeight != 0) {
            float absY = Math.abs(getScrollYValue());
            float scale = absY / headerHeight;
            headerLayout.onPull(scale);
        }

        int absoluteY = Math.abs(getScrollYValue());
        // RELEASE_TO_REFRESH needs strictly more than headerHeight revealed; exactly headerHeight
        // stays PULL_TO_REFRESH. onTouchEvent reads this state on release.
        if (canPullToRefresh() && !isRefreshing()) {
            if (absoluteY > headerHeight) {
                state = RefreshState.RELEASE_TO_REFRESH;
            } else {
                state = RefreshState.PULL_TO_REFRESH;
            }
            headerLayout.setState(state);
            onStateChanged(state, true);
        }
    }

    /**
     * 平滑的移动Body，如复原刷新
     *
     * @param scrollY
     */
    private void smoothScrollTo(int scrollY) {
        smoothScrollToDelayed(scrollY, getSmoothScrollDuration(), 0);
    }

    void setScrollPosition(int x, int y) {
        scrollTo(x, y);
    }

    /**
     * 延迟平滑移动View到制定的位置
     *
     * @param scrollY  要移动到的Y坐标
     * @param duration 持续时间(毫秒)
     * @param delay    延迟时间(毫秒)
     */
    private void smoothScrollToDelayed(int scrollY, long duration, long delay) {
        if (null != smoothScroller) {
            smoothScroller.cancel();
        }

        int oldScrollY = getScrollYValue();
        // When already at the target nothing is created or posted, and smoothScroller keeps
        // pointing at the cancelled runnable.
        boolean post = oldScrollY != scrollY;
        if (post)
            smoothScroller = new SmoothScrollRunnable(this, oldScrollY, scrollY, duration);

        if (post) {
            if (delay > 0) {
                postDelayed(smoothScroller, delay);
            } else {
                post(smoothScroller);
            }
        }
    }

    /**
     * 增加头部
     *
     * @param context
     */
    private void addHeader(Context context) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        HeaderLoadingLayout layout = headerLayout;
        if (null != layout) {
            // A view that already has a parent cannot be added again, so a repeat call detaches
            // the header first.
            if (this == layout.getParent()) {
                removeView(layout);
            }
            addView(layout, 0, lp);
        }
    }


    /**
     * 初始化View
     *
     * @param context
     * @param attrs
     */
    private void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        headerLayout = new HeaderLoadingLayout(context);
    }

    /**
     * 刷新状态切换时调用
     *
     * @param state       新的刷新状态
     * @param isPullToRefresh 刷新状态是从下拉开始
     */
    private void onStateChanged(RefreshState state, boolean isPullToRefresh) {

    }

    private void scrollByOffset(int x, int y) {
        scrollBy(x, y);
    }

    /**
     * 表示是否开启滚动拦截器
     *
     * @return
     */
    private boolean isInterceptEnabled() {
        return interceptEnabled;
    }

    private boolean isRefreshing() {
        return state == RefreshState.REFRESHING;
    }

    private boolean isFooterRefreshing() {
        return footerState == RefreshState.REFRESHING;
    }

    /**
     * 复原Head
     */
    private void resetHeader() {
        // Picks the return target. While refreshing, a pull beyond the header height settles at
        // -headerHeight to keep the header shown: a 120 px header released at scrollY -200 goes to
        // -120. A refreshing pull of 120 px or less, and every other state, returns to 0.
        int scrollY = Math.abs(getScrollYValue());
        boolean refreshing = isRefreshing();
        if (refreshing && scrollY <= headerHeight) {
            smoothScrollTo(POSITION_RESET);
        } else if (refreshing) {
            smoothScrollTo(-headerHeight);
        } else {
            smoothScrollTo(POSITION_RESET);
        }
    }

    /**
     * 开始刷新，并回调刷新监听器
     */
    final void startRefreshing() {
        // A repeat call while REFRESHING does nothing, so the listener is posted once per refresh.
        if (isRefreshing()) {
            return;
        }
        state = RefreshState.REFRESHING;
        onStateChanged(RefreshState.REFRESHING, true);
        if (null != headerLayout) {
            headerLayout.setState(RefreshState.REFRESHING);
        }
        if (null != refreshListener) {
            // Delayed by the scroll duration so the callback follows the header animation. It is
            // posted only when a listener exists, because RefreshCallbackRunnable calls it
            // directly.
            postDelayed(new RefreshCallbackRunnable(this), getSmoothScrollDuration());
        }
    }

    private int getScrollYValue() {
        return getScrollY();
    }

    private long getSmoothScrollDuration() {
        // One duration serves the header animations, the callback delay in startRefreshing and the
        // intercept pause in onRefreshComplete.
        return 300;
    }

    private void measureHeader() {
        int headerHeight = 0;
        if (headerLayout != null) {
            if (headerLayout.getContentSize() < 0) {
            }
        }
        if (headerLayout != null) {
            // This is the header's last measured height, 0 until it has been measured; onMeasure
            // keeps calling here while the field is still 0.
            headerHeight = headerLayout.getMeasuredHeight();
        }

        final int pLeft = getPaddingLeft();
        final int pTop = getPaddingTop();
        final int pRight = getPaddingRight();
        final int pBottom = getPaddingBottom();
        this.headerHeight = headerHeight;
        // A negative top padding equal to the header height pushes the header above the visible
        // area and keeps the other sides' padding.
        setPadding(pLeft, -headerHeight, pRight, pBottom);

    }

    /**
     * 表示滚动控件是否滚动到顶部
     *
     * @return
     */
    private boolean isContentAtTop() {
        // contentView is assigned only in onFinishInflate, so this check needs the view to have
        // been inflated.
        return contentView.getScrollY() <= 0;
    }

    final void setInterceptTouchEventEnabled(boolean enabled) {
        interceptEnabled = enabled;
    }

    public void onRefreshComplete() {
        if (isRefreshing()) {
            // RESET is set before resetHeader runs so that resetHeader chooses the return to 0
            // instead of holding the header open.
            state = RefreshState.RESET;
            onStateChanged(RefreshState.RESET, true);
            headerLayout.setState(RefreshState.RESET);
            // Interception stops at once and resumes after the 300 ms return, so a touch during
            // the animation is not taken as a new pull. The posted runnable runs later, so its
            // place before the disable call does not matter.
            postDelayed(new InterceptEnableRunnable(this),
                    getSmoothScrollDuration());
            resetHeader();
            setInterceptTouchEventEnabled(false);
        }
    }

    public void setRefreshListener(OnRefreshListener refreshListener,
                                          boolean refreshOnAttached) {
        this.refreshListener = refreshListener;
        refreshOnAttach = refreshOnAttached;
    }

    public boolean canPullToRefresh() {
        return pullEnabled && headerLayout != null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (refreshOnAttach) {
            post(new AttachRefreshRunnable(this));
        }
    }

    @Override
    protected void onFinishInflate() {
        addHeader(getContext());

        // The header added above makes one of the two children, so the layout must supply exactly
        // one content view.
        if (this.getChildCount() != 2) {
            throw new IllegalArgumentException("PullToRefreshScrollView only supports include one view.");
        }

        View contentView = this.getChildAt(1);
        this.contentView = contentView;

        if (contentView instanceof ScrollView) {
            ViewUtil.setup(contentView);
        }
        super.onFinishInflate();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (isInterceptEnabled() && canPullToRefresh()) {
            int action = event.getAction();
            //完成拖动
            if (action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_UP) {
                intercepting = false;
            }
            //正在拖动
            else if (action != MotionEvent.ACTION_DOWN && intercepting) {
                return true;
            } else {
                switch (action) {
                    //获取上次触发位置
                    case MotionEvent.ACTION_DOWN:
                        lastTouchY = event.getY();
                        intercepting = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // lastTouchY advances only past the threshold, so small moves add up: with
                        // a slop of 8, three 3 px moves measure 3, 6 and 9 from the down point,
                        // and only the third counts. During either refresh every move counts.
                        float deltaY = event.getY() - lastTouchY;
                        if (Math.abs(deltaY) > touchSlop || isRefreshing() || isFooterRefreshing()) {
                            lastTouchY = event.getY();
                            if (canPullToRefresh()) {
                                if ((isContentAtTop())) {
                                    // The pull is taken when the header is already partly shown,
                                    // or when the finger moves down more than half a pixel; an
                                    // upward move over a closed header stays with the child.
                                    intercepting = Math.abs(getScrollYValue()) > 0 || deltaY > 0.5f;
                                    if (intercepting) {
                                        contentView.onTouchEvent(event);
                                    }
                                }
                            }
                        }
                        break;
                }
                return intercepting;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerHeight == 0){
            measureHeader();
        }
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                intercepting = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (intercepting) {
                    intercepting = false;
                    if (isContentAtTop()) {
                        // handled stays true only when a refresh starts; a shorter release reports
                        // false but still animates back.
                        handled = true;
                        if (pullEnabled && state == RefreshState.RELEASE_TO_REFRESH) {
                            startRefreshing();
                        } else {
                            handled = false;
                        }
                        // Runs after startRefreshing, so the new REFRESHING state keeps a full
                        // pull open at -headerHeight.
                        resetHeader();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - lastTouchY;
                lastTouchY = event.getY();
                if (canPullToRefresh() && isContentAtTop()) {
                    // Finger travel is damped by DEFAULT_FRICTION: a 50 px drag moves the header
                    // 20 px.
                    moveHeaderBy(deltaY / DEFAULT_FRICTION);
                    handled = true;
                } else {
                    // Content scrolled off its top ends the pull, so the coming release neither
                    // refreshes nor resets.
                    intercepting = false;
                }
                break;
            default:
                break;
        }
        return handled;
    }

    /**
     * 设置刷新的TextView
     *
     * @param label
     */
    public void setLastUpdatedLabel(CharSequence label) {
        if (null != headerLayout) {
            headerLayout.setLastUpdatedLabel(label);
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        setRefreshListener(listener, false);
    }
}
