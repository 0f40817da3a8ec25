/*
 * Caches the CheckBox of one scan type row, together with the ScanTypeAdapter that created it.
 */
package com.brivaza.seller.business.radarscan.activity;

import android.widget.CheckBox;

class ScanTypeViewHolder {

    CheckBox checkBox;
    final ScanTypeAdapter adapter;

    ScanTypeViewHolder(ScanTypeAdapter adapter) {
        this.adapter = adapter;
    }
}
