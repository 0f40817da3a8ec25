/*
 * Wraps one DefaultStatusView and forwards state changes to it; callers place the returned root
 * view in the page and later call the show methods to switch layers. Taps on the error view and
 * the empty view both land in onClick, which calls the single reload listener if one is set. The
 * empty view must be chosen before construction ends, because the tap listener is registered on
 * whatever empty view exists at that point.
 */
package com.brivaza.sellerbuyer.ui.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivaza.sellerbuyer.util.DefaultStatusView;

/**
 * Page-state controller built by PageLayoutBuilder. It wraps the page content and switches
 * between the content and the loading, error and empty views. Tapping the error or empty view
 * calls the reload listener.
 */
public class LoadingView2 implements View.OnClickListener {

    private final DefaultStatusView statusView;
    private PageReloadListener reloadListener;

    LoadingView2(Context context, View emptyView) {
        statusView = new DefaultStatusView(0, context);
        if (emptyView != null) {
            // Replaced before the listeners below are set, so a custom empty view also receives
            // the tap listener.
            statusView.setEmptyView(emptyView);
        }
        statusView.getErrorView().setOnClickListener(this);
        statusView.getEmptyView().setOnClickListener(this);
    }

    /**
     * Inflates the layout as the page content.
     *
     * @return the wrapping view, to pass to setContentView
     */
    public View createContentView(int layoutId) {
        // Inflated against the root only for its layout parameters, not attached; wrap does the
        // attaching.
        View content = statusView.getInflater().inflate(layoutId,
                (ViewGroup) statusView.getRootView(), false);
        return wrap(content, false);
    }

    /**
     * Makes the view the page content.
     *
     * @param loading true to start in the loading state, false to show the content
     * @return the wrapping view, to put where the content would have gone
     */
    public View wrap(View content, boolean loading) {
        statusView.setContentView(content);
        if (loading) {
            showLoading();
        } else {
            showContent();
        }
        return statusView.getRootView();
    }

    /**
     * Puts the wrapper in place of a view that is already in a layout, with the same layout
     * parameters, and makes that view the page content.
     */
    public void bindContentView(View content, boolean loading) {
        // The content must already sit in a ViewGroup. It is removed first because a view can have
        // only one parent; the wrapper then takes the same index and parameters, so sibling order
        // and size stay as they were.
        ViewGroup parent = (ViewGroup) content.getParent();
        ViewGroup.LayoutParams params = content.getLayoutParams();
        int index = parent.indexOfChild(content);
        parent.removeView(content);
        View root = wrap(content, loading);
        parent.addView(root, index, params);
    }

    public void setReloadListener(PageReloadListener listener) {
        this.reloadListener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, taps do nothing.
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }

    public void showContent() {
        statusView.showContent();
    }

    public void showLoading() {
        statusView.showLoading();
    }

    public void showError() {
        statusView.showError();
    }

    public void showError(String message) {
        setErrorMessage(message);
        statusView.showError();
    }

    /**
     * Sets the error text without changing the state.
     */
    public void setErrorMessage(String message) {
        statusView.setErrorMessage(message);
    }

    public void showEmpty() {
        statusView.showEmpty();
    }

    public void showEmpty(String message) {
        // Only a TextView empty view takes the text; a custom empty view keeps its own content and
        // is just shown.
        if (statusView.getEmptyView() instanceof TextView) {
            ((TextView) statusView.getEmptyView()).setText(message);
        }
        statusView.showEmpty();
    }

    /**
     * Shows the empty view with the message and icon, for example "no network".
     */
    public void showMessage(String message, int iconResId) {
        // The icon is set only in the same TextView case in which showEmpty sets the text.
        if (statusView.getEmptyView() instanceof TextView) {
            statusView.setEmptyIconRes(iconResId);
        }
        showEmpty(message);
    }
}
