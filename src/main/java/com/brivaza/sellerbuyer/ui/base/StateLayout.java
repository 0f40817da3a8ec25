/*
 * Keeps the loading view, the numbered state views and the content as children of one frame and
 * shows exactly one of them by setting all others to GONE. The state views come from
 * StateLayoutBuilder, are added once in the constructor and report pulls back here through
 * onRefresh. wrap may be called again to swap the content; the old content is removed first.
 */
package com.brivaza.sellerbuyer.ui.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.brivaza.sellerbuyer.LayoutRes;
import com.brivaza.sellerbuyer.ui.activity.view.OnRefreshListener;
import com.brivaza.sellerbuyer.ui.activity.view.PullToRefreshView;

/**
 * A frame that shows the content, a loading view, or one of several numbered state views (for
 * example "no goods" or "no network"). Pulling a state view down calls the state listener.
 */
public class StateLayout extends FrameLayout implements OnRefreshListener {

    private final SparseArray<PullToRefreshView> stateViews;
    private final View loadingView;
    private View contentView;
    private PageReloadListener stateListener;

    StateLayout(Context context, SparseArray<PullToRefreshView> stateViews) {
        super(context);
        this.stateViews = stateViews;
        // Inflated with this frame for its parameters, then added as the first child; the state
        // views follow in ascending number, since SparseArray keeps its keys sorted.
        loadingView = LayoutInflater.from(context).inflate(LayoutRes.default_data_loading, this, false);
        addView(loadingView);
        for (int i = 0; i < stateViews.size(); i++) {
            PullToRefreshView view = stateViews.valueAt(i);
            view.setOnRefreshListener(this);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Makes the view the content of this layout.
     *
     * @param loading true to start in the loading state, false to show the content
     * @return this layout, to put where the content would have gone
     */
    public View wrap(ViewGroup content, boolean loading) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = content;
        // Index 0 puts the content beneath the loading and state views in drawing order.
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (loading) {
            showLoading();
        } else {
            showContent();
        }
        return this;
    }

    public void addStateListener(PageReloadListener listener) {
        // Keeps a single listener; a second call replaces the first.
        this.stateListener = listener;
    }

    @Override
    public void onRefresh(PullToRefreshView refreshView) {
        // Ends the pull at once so the state view does not stay in its refreshing pose; the
        // listener's reload then decides what to show next.
        refreshView.onRefreshComplete();
        if (stateListener != null) {
            stateListener.onReload();
        }
    }

    private void show(View visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A null target, as with showContent before wrap, matches no child, so every child
            // ends up GONE.
            child.setVisibility(child == visible ? View.VISIBLE : View.GONE);
        }
    }

    public void showContent() {
        show(contentView);
    }

    public void showLoading() {
        show(loadingView);
    }

    /**
     * Shows the state view added under this number; an unknown number hides everything.
     */
    public void showState(int state) {
        show(stateViews.get(state));
    }
}
