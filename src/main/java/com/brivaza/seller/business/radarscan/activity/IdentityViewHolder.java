/*
 * Holds the CheckBox row view that RadarIdentityAdapter inflates, kept in the view's tag so
 * recycled rows reuse it.
 */
package com.brivaza.seller.business.radarscan.activity;

import android.widget.CheckBox;

class IdentityViewHolder {
    /**
     * 标签控件
     */
    CheckBox checkBox;
    final RadarIdentityAdapter adapter;
    IdentityViewHolder(RadarIdentityAdapter adapter) {
        this.adapter = adapter;
    }
}
