/*
 * Builds a FrameLayout holding the content plus three state views that subclasses supply through
 * the create methods. The state views are created lazily by their getters, hidden on creation and
 * added above the content, which always sits at index 0. Every show call walks all four layers,
 * makes the chosen one VISIBLE and the rest GONE, and also makes the frame itself visible.
 */
package com.brivaza.sellerbuyer.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

/**
 * A page with four layers in one frame: the content, and the loading, error and empty views that
 * subclasses create. One layer shows at a time.
 */
public abstract class PageStatusView {

    private final Context context;
    private final LayoutInflater inflater;
    private final FrameLayout rootView;
    private View contentView;
    private View loadingView;
    private View errorView;
    private View emptyView;

    /**
     * @param layoutId content layout, or 0 to set the content later with setContentView
     */
    public PageStatusView(int layoutId, Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.rootView = new FrameLayout(context);
        if (layoutId != 0) {
            // Inflated against the frame only to get its layout parameters; setContentView adds
            // it.
            setContentView(inflater.inflate(layoutId, rootView, false));
        }
    }

    protected abstract View createLoadingView(Context context);

    protected abstract View createErrorView(Context context);

    protected abstract View createEmptyView(Context context);

    /**
     * Puts the view into the frame under the state views, replacing earlier content.
     */
    public void setContentView(View view) {
        if (contentView != null) {
            rootView.removeView(contentView);
        }
        contentView = view;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Index 0 keeps the content beneath state views already added; its width and height carry
        // over into FrameLayout parameters, and a view with no parameters fills the frame.
        rootView.addView(view, 0, params != null
                ? new FrameLayout.LayoutParams(params) : createDefaultLayoutParams());
    }

    /**
     * Replaces the default empty view, for example with a pull-to-refresh view.
     */
    public void setEmptyView(View view) {
        if (emptyView != null) {
            rootView.removeView(emptyView);
        }
        emptyView = view;
        // Hidden on arrival; it shows only through showEmpty.
        view.setVisibility(View.GONE);
        rootView.addView(view, createDefaultLayoutParams());
    }

    private View addStateView(View view) {
        view.setVisibility(View.GONE);
        if (view.getLayoutParams() == null) {
            // Parameters the subclass set are kept; only a view without any gets match-parent.
            view.setLayoutParams(createDefaultLayoutParams());
        }
        rootView.addView(view);
        return view;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public View getRootView() {
        return rootView;
    }

    public View getContentView() {
        return contentView;
    }

    public View getLoadingView() {
        if (loadingView == null) {
            // Created on first request, so createLoadingView runs at most once per instance.
            loadingView = addStateView(createLoadingView(context));
        }
        return loadingView;
    }

    public View getErrorView() {
        if (errorView == null) {
            errorView = addStateView(createErrorView(context));
        }
        return errorView;
    }

    public View getEmptyView() {
        if (emptyView == null) {
            emptyView = addStateView(createEmptyView(context));
        }
        return emptyView;
    }

    public FrameLayout.LayoutParams createDefaultLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public int dpToPx(int dp) {
        // Rounds to nearest: 3dp at density 1.5 is 4.5 + 0.5 = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public Drawable getDrawable(int id) {
        return context.getResources().getDrawable(id);
    }

    public View findView(int id) {
        // Searches the whole frame, so it can find views in any layer, shown or not.
        return rootView.findViewById(id);
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    private void show(View visible) {
        // Calling the three getters here creates all state views the first time any state is
        // shown; contentView may still be null and is then skipped.
        View[] layers = {contentView, getLoadingView(), getErrorView(), getEmptyView()};
        for (View layer : layers) {
            if (layer != null) {
                layer.setVisibility(layer == visible ? View.VISIBLE : View.GONE);
            }
        }
        // Turns the frame on as well, whatever its visibility was before.
        rootView.setVisibility(View.VISIBLE);
    }

    public void showContent() {
        // Before any content is set, this hides every layer and shows an empty frame.
        show(contentView);
    }

    public void showLoading() {
        show(getLoadingView());
    }

    public void showError() {
        show(getErrorView());
    }

    public void showEmpty() {
        show(getEmptyView());
    }
}
