/*
 * Wraps one content view and slides it with scrollTo between 0 (closed) and menuWidth() (open).
 * onInterceptTouchEvent takes a horizontal drag away from child views, and onTouchEvent follows
 * the finger and snaps open or shut on release. openMenu and closeMenu keep
 * CustomSwipeListView.currentItemView and the listener in step.
 */
package com.brivaza.easesdk.IM.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.brivaza.easesdk.ViewIdResources;

/**
 * A list row that slides left to show its menu: the part of the content with the id "holder"
 * (or a third of the row when it has none). Only one row of a CustomSwipeListView stays open.
 */
public class SwipeItemView extends FrameLayout {

    /**
     * The distance in pixels a finger must move before the move counts as a drag.
     */
    private final int touchSlop;
    private View contentView;
    private OnSlideListener onSlideListener;
    private float downX;
    private float downY;
    /**
     * True from the moment a drag is recognised until the release snaps the row.
     */
    private boolean sliding;
    /**
     * Only openMenu and closeMenu change it, so it shows the last snap, not a scroll in progress.
     */
    private boolean open;

    public SwipeItemView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setContentView(View view) {
        removeAllViews();
        contentView = view;
        // Removes any earlier content first, so the row always holds a single child.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSlideListener(OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    public boolean isOpen() {
        return open;
    }

    private int menuWidth() {
        View menu = contentView == null ? null : contentView.findViewById(ViewIdResources.holder);
        // Uses the holder's width once it is laid out; before layout, or with no holder, a third
        // of the row, so a 900 px row gives 300. The floor of 1 keeps the width positive.
        int width = menu != null && menu.getWidth() > 0 ? menu.getWidth() : getWidth() / 3;
        return Math.max(width, 1);
    }

    public void openMenu() {
        // A positive scroll x moves the content left by menuWidth() pixels.
        scrollTo(menuWidth(), 0);
        open = true;
        CustomSwipeListView.currentItemView = this;
        if (onSlideListener != null) {
            onSlideListener.onSlide(this, OnSlideListener.SLIDE_STATUS_ON);
        }
    }

    public void closeMenu() {
        scrollTo(0, 0);
        open = false;
        // Clears the shared reference only when it points here, so closing a stale row does not
        // forget another open one.
        if (CustomSwipeListView.currentItemView == this) {
            CustomSwipeListView.currentItemView = null;
        }
        if (onSlideListener != null) {
            onSlideListener.onSlide(this, OnSlideListener.SLIDE_STATUS_OFF);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                sliding = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // The drag must pass the slop and be more horizontal than vertical, so vertical
                // list scrolling still reaches the ListView.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    sliding = true;
                    if (onSlideListener != null) {
                        onSlideListener.onSlide(this, OnSlideListener.SLIDE_STATUS_START_SCROLL);
                    }
                    // Returning true takes the rest of the gesture from the children: they receive
                    // a cancel, and later moves come to onTouchEvent.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                super.onTouchEvent(event);
                // Claiming the down event makes this view the target of the moves and the release
                // that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (sliding || Math.abs(event.getX() - downX) > touchSlop) {
                    sliding = true;
                    int start = open ? menuWidth() : 0;
                    // Starts from where the row was and adds how far the finger moved left.
                    // Closed, with a 300 px menu, a finger moving from 500 to 350 gives 150; the
                    // result is then clamped to 0..menuWidth().
                    int x = (int) (start + downX - event.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    // Past half the menu it opens, otherwise it closes.
                    if (getScrollX() > menuWidth() / 2) {
                        // With a 300 px menu, a scroll of 151 opens and 150 closes.
                        openMenu();
                    } else {
                        closeMenu();
                    }
                    sliding = false;
                    return true;
                }
                break;
            default:
                break;
        }
        // Events that did not end a drag go to the default View handling.
        return super.onTouchEvent(event);
    }
}
