/*
 * Retries the page when the state view asks for a reload: it switches the state view to loading
 * and then calls loadData.
 */
package com.brivaza.seller.business.lockfans.activity;

import com.brivaza.sellerbuyer.ui.base.PageReloadListener;

class TypeViewListener implements PageReloadListener {

  final LockFansTypeActivity activity;

  TypeViewListener(LockFansTypeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReload() {
    activity.stateView.showLoading();
    activity.loadData();
  }
}
