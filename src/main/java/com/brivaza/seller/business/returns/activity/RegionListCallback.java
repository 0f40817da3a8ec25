/*
 * Receives the region list for the picker's current level and either shows it or ends the picker.
 */
package com.brivaza.seller.business.returns.activity;

import com.brivaza.seller.model.shop.RegionInfo;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

class RegionListCallback implements ResponseCallback<ArrayList<RegionInfo>> {
  final RegionSelectActivity activity;

  RegionListCallback(RegionSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(ApiResult<ArrayList<RegionInfo>> result) {
    // Any error switches to the error page, from which RegionSelectRefreshListener can reload.
    if (result.hasError()) {
      activity.loadingPage.showError();
    } else {
      List<RegionInfo> list = result.getData();
      // An empty list ends the picker through finishWithResult instead of showing an empty page; a
      // non-empty one replaces the adapter's rows.
      if (list.isEmpty()) {
        activity.finishWithResult();
      } else {
        activity.regionAdapter.setRegions(list);
        activity.loadingPage.showContent();
      }
    }
  }
}
