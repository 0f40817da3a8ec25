/*
 * Holds a context so screens can create StateViews, whose constructor is not public, by naming
 * only their empty and error layouts. Each call returns a new view.
 */
package com.brivaza.seller.business.lockfans.view;

import android.content.Context;

/**
 * Builds a StateView for a screen from its empty and error layouts.
 */
public class StateViewFactory {

    private final Context context;

    public StateViewFactory(Context context) {
        this.context = context;
    }

    public StateView setLayouts(int emptyLayoutId, int errorLayoutId) {
        return new StateView(context, emptyLayoutId, errorLayoutId);
    }
}
