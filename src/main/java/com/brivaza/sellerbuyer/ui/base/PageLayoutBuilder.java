/*
 * Holds the context and an optional empty view until build; each build creates a new LoadingView2
 * from them.
 */
package com.brivaza.sellerbuyer.ui.base;

import android.content.Context;
import android.view.View;

/**
 * Builds the LoadingView2 of a page: new PageLayoutBuilder(activity).build().
 */
public class PageLayoutBuilder {

    private final Context context;
    /**
     * Null unless setEmptyView was called, in which case the LoadingView2 keeps its default empty
     * view.
     */
    private View emptyView;

    public PageLayoutBuilder(Context context) {
        this.context = context;
    }

    /**
     * Uses the view instead of the default empty view.
     */
    public PageLayoutBuilder setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        return this;
    }

    public LoadingView2 build() {
        return new LoadingView2(context, emptyView);
    }
}
