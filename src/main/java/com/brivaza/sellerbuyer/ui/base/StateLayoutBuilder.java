/*
 * Gathers state views keyed by number and hands the same SparseArray to StateLayout, which adds
 * them as children in ascending key order.
 */
package com.brivaza.sellerbuyer.ui.base;

import android.content.Context;
import android.util.SparseArray;

import com.brivaza.sellerbuyer.ui.activity.view.PullToRefreshView;

/**
 * Collects numbered state views and builds the StateLayout that switches between them.
 */
public class StateLayoutBuilder {

    private final Context context;
    private final SparseArray<PullToRefreshView> stateViews = new SparseArray<PullToRefreshView>();

    public StateLayoutBuilder(Context context) {
        this.context = context;
    }

    public StateLayoutBuilder addState(PullToRefreshView view, int state) {
        // A second view under the same number replaces the first.
        stateViews.put(state, view);
        return this;
    }

    public StateLayout build() {
        return new StateLayout(context, stateViews);
    }
}
