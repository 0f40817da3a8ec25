/*
 * Stand-in for Android-PullToRefresh's com.handmark.pulltorefresh.library.PullToRefreshBase (the library
 * is served only as an apklib whose internals the tree's pieces do not fit): a layout around a
 * refreshable view; pulling it past its start or end (as the mode allows) shows a hint row and calls
 * the refresh listener, and onRefreshComplete hides the row again. The refreshable view is the field
 * mRefreshableView, as the library names it.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** The refresh listener under the library's nested name. */
    public interface OnRefreshListener<V extends View> extends com.handmark.pulltorefresh.library.OnRefreshListener<V> {
    }

    /** The refreshable view. */
    public T mRefreshableView;

    private final TextView headerView;
    private final TextView footerView;
    private Mode mode = Mode.PULL_FROM_START;
    private com.handmark.pulltorefresh.library.OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private boolean pullingFromStart;
    private boolean pullingFromEnd;
    private float downY;
    private final int touchSlop;
    private final int refreshDistance;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The threshold is a fixed 60 dp here, while the library compares the damped pull with the
        // size of its header layout.
        refreshDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerView = createHintView(context);
        footerView = createHintView(context);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView createHintView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
        view.setVisibility(GONE);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public abstract Orientation getPullToRefreshScrollDirection();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setOnRefreshListener(com.handmark.pulltorefresh.library.OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final void setMode(Mode mode) {
        // This only stores the mode, while the library also rebuilds its header and footer layouts
        // to match it.
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh: the listener is called. */
    final void notifyRefreshListener() {
        refreshing = true;
        if (onRefreshListener != null) {
            // One onRefresh serves both ends here, while the library also offers
            // OnRefreshListener2 to tell a pull from the start from one from the end.
            onRefreshListener.onRefresh(this);
        }
    }

    /** Ends a refresh: the hint rows are hidden. */
    public final void onRefreshComplete() {
        refreshing = false;
        headerView.setVisibility(GONE);
        footerView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || refreshing || mode == Mode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pullingFromStart = false;
                pullingFromEnd = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only vertical motion counts here, whatever getPullToRefreshScrollDirection
                // returns, while the library measures along that direction and skips drags that
                // are mostly sideways.
                float dy = event.getY() - downY;
                if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    pullingFromStart = true;
                } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    pullingFromEnd = true;
                }
                return pullingFromStart || pullingFromEnd;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pullingFromStart && !pullingFromEnd) {
            return super.onTouchEvent(event);
        }
        float distance = Math.abs(event.getY() - downY);
        TextView hint = pullingFromStart ? headerView : footerView;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Only the hint row shows and the content stays still, while the library scrolls
                // its header into view as the pull goes on.
                hint.setVisibility(VISIBLE);
                hint.setText(distance >= refreshDistance ? "松开刷新" : (pullingFromStart ? "下拉刷新" : "上拉加载"));
                return true;
            case MotionEvent.ACTION_UP:
                if (distance >= refreshDistance) {
                    refreshing = true;
                    hint.setText("正在加载...");
                    notifyRefreshListener();
                } else {
                    hint.setVisibility(GONE);
                }
                pullingFromStart = false;
                pullingFromEnd = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                hint.setVisibility(GONE);
                pullingFromStart = false;
                pullingFromEnd = false;
                return true;
            default:
                return true;
        }
    }
}
