/*
 * Forwards the wrapped adapter's onChanged to HeaderFooterAdapter as notifyDataSetChanged; range
 * notifications are not overridden, so they are not passed on.
 */
package com.handmark.pulltorefresh.library;

import android.support.v7.widget.RecyclerView;

class WrapperDataObserver extends RecyclerView.AdapterDataObserver {

    final HeaderFooterAdapter headerFooterAdapter;

    WrapperDataObserver(HeaderFooterAdapter headerFooterAdapter) {
        this.headerFooterAdapter = headerFooterAdapter;
    }

    @Override
    public void onChanged() {
        headerFooterAdapter.notifyDataSetChanged();
    }
}
