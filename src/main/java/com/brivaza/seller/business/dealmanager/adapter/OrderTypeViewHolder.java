/*
 * Caches a type row's name and count views for OrderTypeAdapter, plus the adapter.
 */
package com.brivaza.seller.business.dealmanager.adapter;

import android.widget.TextView;

class OrderTypeViewHolder {
    final OrderTypeAdapter adapter;
    TextView typeNameView;
    TextView typeCountView;
    OrderTypeViewHolder(OrderTypeAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }
}
