/*
 * Sets the staggered layout's layoutChanged flag on every onChanged from the observed adapter;
 * range notifications such as inserts and removals are not overridden.
 */
package com.handmark.pulltorefresh.library;

import android.support.v7.widget.RecyclerView;

class RecyclerDataObserver extends RecyclerView.AdapterDataObserver {
    final InternalRecyclerView recyclerView;

    RecyclerDataObserver(InternalRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged() {
        recyclerView.pullToRefreshLayout.layoutChanged = true;
    }
}
