/*
 * Per-row holder for the region list: the name view and the region it currently shows.
 */
package com.brivaza.seller.business.returns.activity;

import android.widget.TextView;

import com.brivaza.seller.model.shop.RegionInfo;

public class RegionViewHolder {
  public TextView nameView;
  public RegionInfo region;
}
