/*
 * Retry callback of the loading view that requests the current pageIndex again with the full-page
 * loading view shown.
 */
package com.brivaza.seller.business.customerfootprint;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class FootprintReloadListener implements PageReloadListener {
  final CustomerFootprintActivity activity;

  FootprintReloadListener(CustomerFootprintActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReload() {
    activity.loadFootprints(true);
  }
}
