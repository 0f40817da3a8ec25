/*
 * Reload hook for the region picker; a retry asks again for the level stored in the activity's
 * regionLevel field.
 */
package com.brivaza.seller.business.returns.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class RegionSelectRefreshListener implements PageReloadListener {
  final RegionSelectActivity activity;

  RegionSelectRefreshListener(RegionSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReload() {
    activity.loadRegions(activity.regionLevel);
  }
}
