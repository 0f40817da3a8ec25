/*
 * Stand-in for Android-PullToRefresh's com.handmark.pulltorefresh.library.OverscrollHelper: the refresh
 * views report list/scroll/web over-scrolls here. The library's bounce effect on a fling past the edge
 * is cosmetic and is not drawn; pulls by touch are handled by PullToRefreshBase.
 */
package com.handmark.pulltorefresh.library;

public final class OverscrollHelper {

    private OverscrollHelper() {
    }

    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY,
                                    int scrollY, boolean isTouchEvent) {
        overScrollBy(view, deltaX, scrollX, deltaY, scrollY, 0, isTouchEvent);
    }

    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY,
                                    int scrollY, int scrollRange, boolean isTouchEvent) {
        overScrollBy(view, deltaX, scrollX, deltaY, scrollY, scrollRange, 0, 1f, isTouchEvent);
    }

    public static void overScrollBy(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY,
                                    int scrollY, int scrollRange, int fuzzyThreshold, float scaleFactor,
                                    boolean isTouchEvent) {
    }
}
