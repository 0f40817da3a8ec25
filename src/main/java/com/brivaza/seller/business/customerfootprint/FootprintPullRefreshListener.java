/*
 * Pull-to-refresh callback that resets pageIndex to 1 and reloads without the full-page loading
 * view, so the first page replaces the list.
 */
package com.brivaza.seller.business.customerfootprint;

import com.brivaza.framework.widget.RefreshCallback;

class FootprintPullRefreshListener implements RefreshCallback {
  final CustomerFootprintActivity activity;

  FootprintPullRefreshListener(CustomerFootprintActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.pageIndex = 1;
    activity.loadFootprints(false);
  }
}
