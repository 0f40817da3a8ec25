/*
 * Static view helpers for over-scroll, sibling lookup, the activity's content frame, measuring a
 * view before layout, and one-time or repeated layout callbacks.
 */
package com.brivaza.framework.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * View helpers.
 */
public class ViewUtil {

    /** Turns off the over-scroll glow and stretch of a list, grid or scroll view. */
    public static void setup(View view) {
        view.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /** The view just before this one in its parent, or null. */
    public static View getPreviousSibling(View view) {
        // The view must be attached to a ViewGroup parent; a detached view fails here.
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        return index > 0 ? parent.getChildAt(index - 1) : null;
    }

    /** The view just after this one in its parent, or null. */
    public static View getNextSibling(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        int index = parent.indexOfChild(view);
        return index + 1 < parent.getChildCount() ? parent.getChildAt(index + 1) : null;
    }

    /**
     * android.R.id.content is the frame that holds the layout given to setContentView.
     */
    public static ViewGroup getContentView(Activity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /** Measures a view not yet laid out, so getMeasuredWidth/Height give its wanted size. */
    public static void measureView(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Width is unconstrained, so any width in the layout params is ignored.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec;
        // Only a fixed positive height is kept exactly (120 gives exactly 120); MATCH_PARENT and
        // WRAP_CONTENT are negative constants, so they fall to unconstrained content height.
        if (params != null && params.height > 0) {
            heightSpec = View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY);
        } else {
            heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        view.measure(widthSpec, heightSpec);
    }

    /** Calls back after each layout of the view until the callback reports it is done. */
    public static void addOnLayoutCallback(final View view, final LayoutCallback callback) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The callback's result decides the removal, so returning false keeps it firing on
                // every later layout.
                if (callback.onLayout(view)) {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }
}
