/*
 * Row view cache stored as a view tag, letting VisitorListAdapter skip findViewById on reused
 * rows.
 */
package com.brivaza.seller.business.oldstatistics.fragment;

import android.widget.TextView;

class VisitorItemHolder {

    public TextView browseNumText;
    public TextView timeText;
    final VisitorListAdapter adapter;

    VisitorItemHolder(VisitorListAdapter adapter) {
        this.adapter = adapter;
    }
}
