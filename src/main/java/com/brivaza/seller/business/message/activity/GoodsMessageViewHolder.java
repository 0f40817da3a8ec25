/*
 * Bundles a goods message row's text views and layouts so they need not be looked up again. The
 * fields are filled by whoever builds the row, and the holder keeps its GoodsMessageAdapter.
 */
package com.brivaza.seller.business.message.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one goods message row, kept in the row's tag.
 */
class GoodsMessageViewHolder {

    final GoodsMessageAdapter adapter;

    TextView dateView;
    TextView titleView;
    TextView informView;
    TextView timeView;
    TextView moreButton;
    TextView readView;
    LinearLayout contentLayout;
    LinearLayout moreButtonLayout;

    GoodsMessageViewHolder(GoodsMessageAdapter adapter) {
        this.adapter = adapter;
    }
}
