/*
 * Keeps a section header drawn over the top of the list while it scrolls. The header view is never
 * added as a child. onMeasure sizes it, onLayout places it, and dispatchDraw paints it after the
 * rows so it sits on top. On each scroll, updatePinnedHeader asks the adapter, which must
 * implement PinnedHeaderAdapter, for a state: 0 hides the header, 1 pins it opaque at the top, and
 * 2 pushes it up and fades it as the next section arrives.
 */
package com.brivaza.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

/**
 * customized list view , can display the first list item as the title under the
 * scroll
 */
public class PinnedHeaderListView extends RefreshListView {

    private PinnedHeaderAdapter pinnedAdapter;
    /**
     * Supplied through setPinnedHeaderView. While it is null, all pinning work is skipped.
     */
    private View pinnedHeaderView;
    private boolean headerVisible;

    private int headerWidth;
    private int headerHeight;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Needs an adapter set through setAdapter, because pinnedAdapter is used without a null check.
     * Any state value other than 0, 1 or 2 leaves the visibility unchanged.
     */
    public void updatePinnedHeader(int firstVisibleItem) {
        if (pinnedHeaderView == null)
            return;
        int headerState = pinnedAdapter.getPinnedHeaderState(firstVisibleItem);
        switch (headerState) {
        case 0:
            headerVisible = false;
            break;

        case 1:
            pinnedAdapter.configurePinnedHeader(pinnedHeaderView, firstVisibleItem, 255);
            // Re-lays out only when the header has moved, so an unchanged header costs no layout
            // pass.
            if (pinnedHeaderView.getTop() != 0)
                pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
            headerVisible = true;
            break;

        // Example: pinnedHeight 60 and a first row whose bottom is at 45 give headerY = -15,
        // showValue 45 and alpha 255*45/60 = 191. Once the row bottom is at 60 or more, the header
        // stays at 0 and fully opaque.
        case 2:
            int headerY = 0;
            int alpha = 255;
            // Assumes at least one visible child when the adapter reports state 2.
            View firstChild = getChildAt(0);
            int bottom = firstChild.getBottom();
            int firstItemHeight = firstChild.getHeight();
            int pinnedHeight = pinnedHeaderView.getHeight();
            if (bottom < pinnedHeight) {
                headerY = bottom - pinnedHeight;
                int showValue = pinnedHeight + headerY;
                alpha = (255 * showValue) / pinnedHeight;
            }
            pinnedAdapter.configurePinnedHeader(pinnedHeaderView, firstVisibleItem, alpha);
            if (pinnedHeaderView.getTop() != headerY)
                pinnedHeaderView.layout(0, headerY, headerWidth, headerHeight + headerY);

            headerVisible = true;
            break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // drawChild is used because the header is not a real child. Drawing it after super places
        // it over every row.
        if (headerVisible)
            drawChild(canvas, pinnedHeaderView, getDrawingTime());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (pinnedHeaderView != null) {
            // Resets the header to the top before updatePinnedHeader moves it again for the
            // current first row.
            pinnedHeaderView.layout(0, 0, headerWidth, headerHeight);
            updatePinnedHeader(getFirstVisiblePosition());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (pinnedHeaderView != null) {
            // Measured with the list's own specs, so it is as wide as the list allows.
            measureChild(pinnedHeaderView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = pinnedHeaderView.getMeasuredWidth();
            headerHeight = pinnedHeaderView.getMeasuredHeight();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // The view passed in is normally this list, since RefreshListView registers itself as its
        // own scroll listener.
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Any adapter that is not a PinnedHeaderAdapter causes a ClassCastException here.
        pinnedAdapter = (PinnedHeaderAdapter) adapter;
    }

    public void setPinnedHeaderView(View pinnedView) {
        pinnedHeaderView = pinnedView;
        if (pinnedHeaderView != null) {
            // Turns off the list's fading edge whenever a pinned header is present.
            setFadingEdgeLength(0);
        }
        // Triggers onMeasure and onLayout, which size and place the new header.
        requestLayout();
    }
}
