/*
 * Handles a string status reply. "true" sets isLoading to false, "false" sets it to true, and any
 * other value leaves it unchanged. An error shows the message and the error state. Afterwards
 * isLoading alone picks the view, even after an error: content plus loadCounts when true, the
 * empty state otherwise.
 */
package com.brivaza.seller.business.lockfans.activity;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class SwitchStatusCallback implements ResponseCallback<String> {

  final LockFansTypeActivity activity;

  SwitchStatusCallback(LockFansTypeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(ApiResult<String> result) {
    if (result.hasError()) {
      ToastUtil.show(activity, result.getErrorMessage());
      activity.stateView.showError();
    } else {
      String flag = result.getData();
      if (flag.equals("true")) {
        activity.isLoading = false;
      } else if (flag.equals("false")) {
        activity.isLoading = true;
      }
    }
    if (activity.isLoading) {
      activity.stateView.showContent();
      activity.loadCounts();
    } else {
      activity.stateView.showEmpty();
    }
  }
}
