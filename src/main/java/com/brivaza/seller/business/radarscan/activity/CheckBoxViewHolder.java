/*
 * Pairs a CheckBox reference with the RadarStyleAdapter passed to its constructor.
 */
package com.brivaza.seller.business.radarscan.activity;

import android.widget.CheckBox;

class CheckBoxViewHolder {

    CheckBox checkBox;
    final RadarStyleAdapter adapter;

    CheckBoxViewHolder(RadarStyleAdapter adapter) {
        this.adapter = adapter;
    }
}
