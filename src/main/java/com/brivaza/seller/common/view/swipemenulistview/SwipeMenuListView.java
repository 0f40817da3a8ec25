/*
 * Pull-to-refresh list in which a horizontal drag on a row scrolls that row's SwipeMenuLayout to
 * show its menu. setAdapter wraps the given adapter in a SwipeMenuAdapter. On ACTION_DOWN,
 * onInterceptTouchEvent records the touch point and the row under it, and closes any other open
 * row. Once movement passes the touch slop and is more horizontal than vertical, the list takes
 * the gesture. onTouchEvent then scrolls the row and, on release, snaps it open or closed, so that
 * at most one row is tracked as open.
 */
package com.brivaza.seller.common.view.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;

import com.brivaza.framework.widget.RefreshListView;

/**
 * 可下拉刷新的列表，列表项向左滑动露出菜单（如删除）
 */
public class SwipeMenuListView extends RefreshListView {

    SwipeMenuCreator menuCreator;
    /**
     * Package-private so SwipeMenuItemViewClickListener can read it directly when a menu item is
     * clicked.
     */
    SwipeMenuItemClickListener menuItemClickListener;

    private SwipeMenuAdapter swipeAdapter;
    /**
     * Row under the current gesture's ACTION_DOWN; null when no swipeable row was hit and reset to
     * null after UP or CANCEL.
     */
    private SwipeMenuLayout touchedLayout;
    /**
     * Row left open by the last release; it is closed when a later gesture starts on a different
     * row.
     */
    private SwipeMenuLayout openLayout;
    private float downX;
    private float downY;
    private boolean swiping;
    /**
     * Distance in pixels a finger must move horizontally before a drag counts as a swipe.
     */
    private final int touchSlop;

    public SwipeMenuListView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter passes null to the superclass, and findLayout then returns null for every
        // touch.
        swipeAdapter = adapter == null ? null : new SwipeMenuAdapter(adapter, this);
        super.setAdapter(swipeAdapter);
    }

    /**
     * Returns null when the point hits no row, when the child there is not a SwipeMenuLayout, or
     * when the adapter disables swiping for that row's position.
     */
    private SwipeMenuLayout findLayout(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        if (position == INVALID_POSITION) {
            return null;
        }
        // pointToPosition gives an adapter position, so subtracting the first visible position
        // converts it to a child index.
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child instanceof SwipeMenuLayout) {
            SwipeMenuLayout layout = (SwipeMenuLayout) child;
            if (swipeAdapter != null && swipeAdapter.isSwipeEnabled(layout.position)) {
                return layout;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            touchedLayout = findLayout(ev.getX(), ev.getY());
            // Touching the row that is already open keeps it open, so the same gesture can drag it
            // shut.
            if (openLayout != null && openLayout != touchedLayout) {
                openLayout.close();
                openLayout = null;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && touchedLayout != null
                && isHorizontalSwipe(ev)) {
            // Returning true makes the list take the rest of the gesture into onTouchEvent instead
            // of passing it to the row's children.
            swiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - downX);
        float dy = Math.abs(ev.getY() - downY);
        // Example: with a slop of 16, dx 20 and dy 10 is a swipe; dx 20 and dy 25 is not, so
        // mostly vertical drags still scroll the list.
        return dx > touchSlop && dx > dy;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also starts a swipe on a MOVE that reaches onTouchEvent directly, when the list received
        // the events without intercepting them.
        if (touchedLayout != null && (swiping || (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)))) {
            swiping = true;
            // An open row's drag starts from the full menu width: with a 200-wide menu, dragging
            // 50 to the right gives 150.
            int start = touchedLayout == openLayout ? touchedLayout.getMenuWidth() : 0;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Left movement is positive: down at x 300 and now at 220 swipes by 80.
                    touchedLayout.swipeTo(start + (int) (downX - ev.getX()));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The row snaps open past half the menu: with width 200, scroll 101 opens and
                    // scroll 100 closes.
                    if (touchedLayout.getScrollX() > touchedLayout.getMenuWidth() / 2) {
                        touchedLayout.open();
                        openLayout = touchedLayout;
                    } else {
                        touchedLayout.close();
                        if (openLayout == touchedLayout) {
                            openLayout = null;
                        }
                    }
                    swiping = false;
                    touchedLayout = null;
                    return true;
                default:
                    // Other actions during a swipe are consumed, so the list does not scroll while
                    // a row is being dragged.
                    return true;
            }
        }
        return super.onTouchEvent(ev);
    }
}
