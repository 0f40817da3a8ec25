/*
 * Gesture callback whose onScroll answers true only when a scroll step moves further vertically
 * than horizontally.
 */
package com.brivaza.seller.common.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 只在纵向滑动多于横向时拦截触摸，横向滑动留给子视图
 */
class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

    final VerticalScrollView scrollView;

    ScrollGestureListener(VerticalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Equal distances count as horizontal and return false.
        return Math.abs(distanceY) > Math.abs(distanceX);
    }
}
