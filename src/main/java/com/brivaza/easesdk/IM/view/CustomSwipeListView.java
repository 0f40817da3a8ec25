/*
 * When a new touch starts anywhere other than the open swipe row, that row is closed. ListView
 * then handles the touch as usual.
 */
package com.brivaza.easesdk.IM.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A list of SwipeItemView rows. currentItemView is the row whose menu is open; touching another
 * row closes it.
 */
public class CustomSwipeListView extends ListView {

    /**
     * Static, so one open row is tracked for all lists in the process; SwipeItemView sets it on
     * open and clears it on close.
     */
    public static SwipeItemView currentItemView;

    public CustomSwipeListView(Context context) {
        super(context);
    }

    public CustomSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSwipeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && currentItemView != null) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            int first = getFirstVisiblePosition();
            // pointToPosition gives an adapter position, and subtracting the first visible
            // position turns it into a child index. Touching empty space gives INVALID_POSITION,
            // which also closes the row.
            if (position == INVALID_POSITION || getChildAt(position - first) != currentItemView) {
                currentItemView.closeMenu();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
