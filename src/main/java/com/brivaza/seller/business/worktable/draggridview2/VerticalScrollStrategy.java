/*
 * Scrolls the outer VerticalScrollView by a fixed step each time a drag point is inside the top or
 * bottom eighth of the view's area on screen.
 */
package com.brivaza.seller.business.worktable.draggridview2;

import android.view.View;

import com.brivaza.seller.common.view.VerticalScrollView;

/**
 * 拖拽到外层竖向滚动控件的上/下边缘时滚动它
 */
public class VerticalScrollStrategy {

    /** 每次滚动的距离 */
    private static final int SCROLL_STEP = 20;

    private final VerticalScrollView scrollView;

    public VerticalScrollStrategy(VerticalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * @param rawY 拖拽点在屏幕上的纵坐标
     * @return 是否滚动了
     */
    public boolean onDrag(int rawY) {
        if (scrollView == null) {
            return false;
        }
        int[] location = new int[2];
        scrollView.getLocationOnScreen(location);
        int top = location[1];
        int bottom = top + scrollView.getHeight();
        // The hot zone is one eighth of the height; for example, an 800-pixel view at screen top
        // 100 scrolls up for rawY below 200 and down for rawY above 800.
        int edge = scrollView.getHeight() / 8;
        // Scrolls up only while not already at the top.
        if (rawY < top + edge && scrollView.getScrollY() > 0) {
            scrollView.scrollBy(0, -SCROLL_STEP);
            return true;
        }
        View child = scrollView.getChildAt(0);
        // Scrolls down only until the visible bottom reaches the child's height.
        if (rawY > bottom - edge && child != null
                && scrollView.getScrollY() + scrollView.getHeight() < child.getHeight()) {
            scrollView.scrollBy(0, SCROLL_STEP);
            return true;
        }
        return false;
    }
}
