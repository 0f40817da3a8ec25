/*
 * Connects the consent screen's page-state retry to the activity, so a failed address load can be
 * repeated.
 */
package com.brivaza.seller.business.returns.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class ConsentRetryListener implements PageReloadListener {
  final ReturnsConsentActivity activity;

  ConsentRetryListener(ReturnsConsentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReload() {
    // Page retry loads the address again.
    activity.loadAddress();
  }
}
