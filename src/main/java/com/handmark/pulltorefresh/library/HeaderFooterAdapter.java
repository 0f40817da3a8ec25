/*
 * Wraps another RecyclerView adapter, showing header views before its items and footer views after
 * them, plus one optional view in place of the items while the wrapped adapter is empty. Header,
 * footer and empty positions get negative view types, which onCreateViewHolder decodes back into a
 * list index. Other positions are shifted by the header count and handed to the wrapped adapter. A
 * WrapperDataObserver forwards the wrapped adapter's changes until unregisterWrappedObserver is
 * called, as happens before a wrapper is replaced.
 */
package com.handmark.pulltorefresh.library;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //region 属性

    private final View headerView;

    /**
     * Kept by reference, not copied, so additions to the caller's list change the counts without a
     * new adapter.
     */
    private final ArrayList<View> headerViews;

    private final ArrayList<View> footerViews;

    final RecyclerView.Adapter wrappedAdapter;

    private final RecyclerView.AdapterDataObserver adapterObserver = new WrapperDataObserver(this);

    //endregion

    //region 构造方法

    public HeaderFooterAdapter(RecyclerView.Adapter adapter, View header,
                               ArrayList<View> headerViews, ArrayList<View> footerViews) {
        super();
        if (adapter == null) {
            throw new IllegalArgumentException("adapter can not be null");
        }
        wrappedAdapter = adapter;
        // Registered at once, so changes in the wrapped adapter reach this wrapper from the start.
        wrappedAdapter.registerAdapterDataObserver(adapterObserver);
        headerView = header;
        if (headerViews == null) {
            this.headerViews = new ArrayList<View>();
        } else {
            this.headerViews = headerViews;
        }
        if (footerViews == null) {
            this.footerViews = new ArrayList<View>();
        } else {
            this.footerViews = footerViews;
        }
    }

    //endregion

    //region 重写的方法

    @Override
    public int getItemCount() {
        int numHeaders = getHeaderCount();
        int numFooters = getFooterCount();

        // an empty wrapped adapter still shows the single header view, if there is one
        int numItems = (wrappedAdapter.getItemCount() == 0) && headerView != null ? 1 : wrappedAdapter.getItemCount();

        // Example: two headers, one footer and an empty wrapped adapter with headerView set give 2
        // + 1 + 1 = 4 positions, and position 2 is the empty view.
        return numHeaders + numFooters + numItems;
    }

    @Override
    public int getItemViewType(int position) {
        int numHeaders = getHeaderCount();
        if (position < numHeaders) {
            return -(position + 0x20000);
        }
        int itemCount = getItemCount();
        int numFooters = getFooterCount();

        if (position >= itemCount - numFooters) {
            // Example: with 10 positions and 2 footers, position 9 gives -(9 + 0x40000 + 2 - 10) =
            // -0x40001, which decodes to footerViews.get(1).
            return -(position + 0x40000 + numFooters - itemCount);
        }
        if (headerView != null && wrappedAdapter.getItemCount() == 0 && position == numHeaders) {
            return -0x10000;
        }
        return wrappedAdapter.getItemViewType(position - numHeaders);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < 0) {
            int v = -viewType;
            if (v == 0x10000) {
                return new HeaderFooterViewHolder(headerView);
            }
            if ((v & 0x20000) == 0x20000) {
                // Header position 1 arrives as -0x20001, so v is 0x20001 and headerViews.get(1) is
                // used.
                return new HeaderFooterViewHolder(headerViews.get(v - 0x20000));
            }
            if ((v & 0x40000) == 0x40000) {
                return new HeaderFooterViewHolder(footerViews.get(v - 0x40000));
            }
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof HeaderFooterViewHolder)) {
            // Header, footer and empty holders are not bound. Other positions drop the header
            // count, so position 3 with two headers binds wrapped item 1.
            wrappedAdapter.onBindViewHolder(holder, position - getHeaderCount());
        }
    }

    //endregion

    //region 包内方法

    final void unregisterWrappedObserver() {
        wrappedAdapter.unregisterAdapterDataObserver(adapterObserver);
    }

    //endregion

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

}
