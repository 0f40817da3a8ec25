/*
 * Stacks a content view, an empty page, an error page and a centered progress bar in one
 * FrameLayout and keeps exactly one of them visible. createView must run before any show method,
 * because it creates the views those methods toggle. A click on the error page goes to the reload
 * listener, if one is set.
 */
package com.brivaza.seller.business.lockfans.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

/**
 * Holds a screen's content together with its loading, empty and error pages, and shows one of
 * them at a time. Tapping the error page asks the reload listener to load again.
 */
public class StateView extends FrameLayout implements View.OnClickListener {

    private final int emptyLayoutId;
    private final int errorLayoutId;
    private View contentView;
    private View emptyView;
    private View errorView;
    private ProgressBar loadingView;
    private PageReloadListener reloadListener;

    /**
     * Package-private, so other packages get instances through StateViewFactory.
     */
    StateView(Context context, int emptyLayoutId, int errorLayoutId) {
        super(context);
        this.emptyLayoutId = emptyLayoutId;
        this.errorLayoutId = errorLayoutId;
    }

    /**
     * Inflates the content layout and the state pages into this view and returns it for
     * setContentView. The content shows first.
     */
    public View createView(int contentLayoutId) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with this as parent but not attaching gives FrameLayout layout params; the
        // views are added explicitly below.
        contentView = inflater.inflate(contentLayoutId, this, false);
        emptyView = inflater.inflate(emptyLayoutId, this, false);
        errorView = inflater.inflate(errorLayoutId, this, false);
        errorView.setOnClickListener(this);
        loadingView = new ProgressBar(getContext());
        addView(contentView);
        addView(emptyView);
        addView(errorView);
        // The progress bar keeps its natural size and sits centered over the other pages.
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showContent();
        return this;
    }

    public void setReloadListener(PageReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    public void showContent() {
        show(contentView);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    /**
     * Uses the same error page as showError; there is no separate network layout.
     */
    public void showNetworkError() {
        show(errorView);
    }

    /**
     * Sets all four views each time, so whatever was visible before is hidden.
     */
    private void show(View shown) {
        contentView.setVisibility(shown == contentView ? VISIBLE : GONE);
        emptyView.setVisibility(shown == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(shown == errorView ? VISIBLE : GONE);
        loadingView.setVisibility(shown == loadingView ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // With no listener, a tap on the error page does nothing.
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }
}
