/*
 * Caches the title and count TextViews of one tag row, with a link to the ScanTagAdapter that
 * built it.
 */
package com.brivaza.seller.business.radarscan.activity;

import android.widget.TextView;

class ScanTagViewHolder {

    TextView titleView;
    TextView countView;
    final ScanTagAdapter adapter;

    ScanTagViewHolder(ScanTagAdapter adapter) {
        this.adapter = adapter;
    }
}
