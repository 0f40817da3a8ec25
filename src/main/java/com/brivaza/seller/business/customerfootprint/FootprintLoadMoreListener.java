/*
 * Footer callback that loads the next page from the current pageIndex without showing the
 * full-page loading view.
 */
package com.brivaza.seller.business.customerfootprint;

import com.brivaza.framework.widget.FooterCallback;

class FootprintLoadMoreListener implements FooterCallback {
  final CustomerFootprintActivity activity;

  FootprintLoadMoreListener(CustomerFootprintActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMore() {
    activity.loadFootprints(false);
  }
}
