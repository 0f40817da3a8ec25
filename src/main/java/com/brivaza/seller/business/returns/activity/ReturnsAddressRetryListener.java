/*
 * Connects the return address page's retry action to ReturnsAddressActivity.loadAddress, so a
 * failed load can be attempted again.
 */
package com.brivaza.seller.business.returns.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class ReturnsAddressRetryListener implements PageReloadListener {
  final ReturnsAddressActivity activity;

  ReturnsAddressRetryListener(ReturnsAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReload() {
    // The page-reload hook loads the address again.
    activity.loadAddress();
  }
}
