/*
 * Row click handler for the region list that hands the tapped row's region to the activity's
 * addRegion.
 */
package com.brivaza.seller.business.returns.activity;

import android.view.View;

class RegionItemClickListener implements View.OnClickListener {
  final RegionSelectActivity activity;

  RegionItemClickListener(RegionSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The tag is the RegionViewHolder set by RegionListAdapter, whose region field is refreshed on
    // each bind.
    RegionViewHolder holder = (RegionViewHolder) v.getTag();
    activity.addRegion(holder.region);
  }

}
