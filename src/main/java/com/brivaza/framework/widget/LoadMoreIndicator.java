/*
 * Abstract footer with a state machine for paging. init inflates the layout into a container added
 * as the list's footer; startLoadMore then moves to loading, or to no-more, and calls the
 * FooterCallback, and completeLoad or resumeLoad return to normal. Each transition clears the
 * list's shared refreshing flag where it ends a load and calls the matching on* hook.
 */
package com.brivaza.framework.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * Base for the row at the end of a RefreshListView that loads the next page by itself when the
 * list is scrolled to its end. Subclasses give the layout (setLayoutResId) and react through the
 * on* hooks.
 */
public abstract class LoadMoreIndicator {

    /**
     * Plain int states compared by value; each transition below sets one.
     */
    static final int STATE_NORMAL = 0;
    static final int STATE_NO_MORE = 1;
    static final int STATE_LOADING = 2;

    /** STATE_LOADING (2) while a page is loading. */
    int state = STATE_NORMAL;

    private RefreshListView refreshListView;
    private FooterCallback callback;
    private View indicatorView;
    private int layoutResId = -1;

    public final View getView() {
        return indicatorView;
    }

    public final void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    abstract public void onReset(View indicator);

    abstract public void onLoading(View indicator);

    /** Everything is loaded. */
    abstract public void onNoMore(View indicator);

    /**
     * setLayoutResId must be called first.
     */
    void init(RefreshListView refreshListView, FooterCallback callback, Context context) {
        this.refreshListView = refreshListView;
        this.callback = callback;
        LinearLayout container = new LinearLayout(context);
        container.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        if (layoutResId != -1) {
            // Inflating against the container but without attaching keeps the root's layout params
            // from XML, which addView then uses.
            indicatorView = LayoutInflater.from(context).inflate(layoutResId, container, false);
        }
        if (indicatorView == null) {
            // Thrown when setLayoutResId was never called.
            throw new IllegalArgumentException("please setView!");
        }
        container.addView(indicatorView, indicatorView.getLayoutParams());
        // Footer rows of a ListView need AbsListView.LayoutParams, hence the wrapping container;
        // false makes the footer unselectable.
        refreshListView.addFooterView(container, null, false);
        onReset(indicatorView);
    }

    void startLoadMore(boolean noMore) {
        if (noMore) {
            // No-more ends the load at once and never calls the callback.
            state = STATE_NO_MORE;
            refreshListView.refreshing = false;
            onNoMore(indicatorView);
            return;
        }
        state = STATE_LOADING;
        onLoading(indicatorView);
        // A null callback leaves the indicator showing loading until completeLoad or resumeLoad is
        // called.
        if (callback != null) {
            callback.onLoadMore();
        }
    }

    /** The page has loaded; with stopScroll a running fling stops where it is. */
    void completeLoad(boolean stopScroll) {
        state = STATE_NORMAL;
        refreshListView.refreshing = false;
        if (stopScroll) {
            // Scrolling by zero starts a new smooth scroll that replaces the running fling.
            refreshListView.smoothScrollBy(0, 0);
        }
        onReset(indicatorView);
    }

    /** The page failed to load: the indicator is ready to try again on the next scroll. */
    void resumeLoad() {
        state = STATE_NORMAL;
        refreshListView.refreshing = false;
        onReset(indicatorView);
    }
}
