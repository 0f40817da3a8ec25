/*
 * Wraps a list layout in a FrameLayout with a header on top, then listens to the list's scrolling
 * and moves the header by the same distance the first visible row moved. The header is clamped
 * between fully shown and fully hidden. createView must run first, because it sets header and
 * headerHeight, which onScroll, expand and collapse all use.
 */
package com.brivaza.sellerbuyer.quickreturnheader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Puts a header over the top of a list that slides away as the list scrolls down and comes back
 * as soon as it scrolls up.
 */
public class QuickReturnHeader implements AbsListView.OnScrollListener {

    private final Context context;
    private final int contentLayoutId;
    private final int headerLayoutId;
    private final int listViewId;

    /**
     * Null until createView runs; the other methods do nothing while it is null.
     */
    private View header;
    private int headerHeight;
    /**
     * Position, top and height of the first visible row at the previous scroll callback, used to
     * measure how far the list moved.
     */
    private int lastFirstItem;
    private int lastTop;
    private int lastHeight;

    /**
     * @param contentLayoutId layout holding the list
     * @param headerLayoutId  layout of the header
     * @param listViewId      id of the list inside the content layout
     */
    public QuickReturnHeader(Context context, int contentLayoutId, int headerLayoutId, int listViewId) {
        this.context = context;
        this.contentLayoutId = contentLayoutId;
        this.headerLayoutId = headerLayoutId;
        this.listViewId = listViewId;
    }

    /**
     * Builds the content with the header over it.
     *
     * @param headerHeight height of the header in pixels
     * @return the frame holding both, to put on the screen
     */
    public ViewGroup createView(int headerHeight) {
        this.headerHeight = headerHeight;
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout root = new FrameLayout(context);
        // Inflated against root for its layout params but not attached, so the addView below sets
        // its size.
        View content = inflater.inflate(contentLayoutId, root, false);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        header = inflater.inflate(headerLayoutId, root, false);
        // Added after the content, so it is drawn above it.
        root.addView(header, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));

        // The list must exist in the content layout; only a ListView gets the spacer, so any other
        // list starts under the header.
        AbsListView list = (AbsListView) content.findViewById(listViewId);
        if (list instanceof ListView) {
            // An empty row as high as the header keeps the first item from starting under it.
            View spacer = new View(context);
            spacer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
            ((ListView) list).addHeaderView(spacer, null, false);
        }
        list.setOnScrollListener(this);
        return root;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildAt(0);
        if (first == null || header == null) {
            return;
        }
        int top = first.getTop();
        int delta;
        // The same row is still first, so delta is how far its top moved; e.g. a top going from
        // -10 to -30 gives -20, moving the header up 20.
        if (firstVisibleItem == lastFirstItem) {
            delta = top - lastTop;
        } else if (firstVisibleItem > lastFirstItem) {
            // The list moved forward: the new first row starts where the old one ended, so its top
            // is compared with the old row's bottom.
            delta = top - (lastTop + lastHeight);
        } else {
            // The list moved back: the new first row's bottom is compared with the old first row's
            // top.
            delta = top + first.getHeight() - lastTop;
        }
        lastFirstItem = firstVisibleItem;
        lastTop = top;
        lastHeight = first.getHeight();
        float translation = header.getTranslationY() + delta;
        // With headerHeight 120, a translation of -150 becomes -120 and one of +30 becomes 0.
        header.setTranslationY(Math.max(-headerHeight, Math.min(0, translation)));
    }

    /**
     * Slides the header fully into view.
     */
    public void expand() {
        if (header != null) {
            // Animated; later scrolls continue from whatever translation the header has reached.
            header.animate().translationY(0);
        }
    }

    /**
     * Slides the header out of view, above the list.
     */
    public void collapse() {
        if (header != null) {
            header.animate().translationY(-headerHeight);
        }
    }
}
