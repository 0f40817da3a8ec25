/*
 * Reload hook for the returns detail page; a retry calls loadOrder on the activity to fetch the
 * order again.
 */
package com.brivaza.seller.business.returns.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class ReturnsDetailRetryListener implements PageReloadListener {
  final ReturnsDetailActivity activity;

  ReturnsDetailRetryListener(ReturnsDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReload() {
    activity.loadOrder();
  }
}
