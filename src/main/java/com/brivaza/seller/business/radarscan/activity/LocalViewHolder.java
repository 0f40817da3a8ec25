/*
 * Caches the CheckBox row that RadarLocalAdapter inflates, stored as the view's tag for row reuse.
 */
package com.brivaza.seller.business.radarscan.activity;

import android.widget.CheckBox;

class LocalViewHolder {
    /**
     * 标签控件
     */
    CheckBox checkBox;
    final RadarLocalAdapter adapter;

    LocalViewHolder(RadarLocalAdapter adapter) {
        this.adapter = adapter;
    }
}
