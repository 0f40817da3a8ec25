/*
 * Caches a fan-type row's checkbox and title view, so FansTypeAdapter.getView can skip
 * findViewById on recycled rows.
 */
package com.brivaza.seller.business.lockfans.activity;

import android.widget.CheckBox;
import android.widget.TextView;

class ViewHolder2 {

  final FansTypeAdapter adapter;

  ViewHolder2(FansTypeAdapter adapter) {
    this.adapter = adapter;
  }

  CheckBox checkBox;
  TextView nameView;
}
