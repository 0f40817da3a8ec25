/*
 * Handles the fan-type list reply. When it holds at least one type, the activity's fansTypes is
 * replaced with the visible subset from filterVisibleTypes and passed to the adapter. An error and
 * a null or empty list both show the same failure toast.
 */
package com.brivaza.seller.business.lockfans.activity;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.lockfans.FansType;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

class FansTypeCallback implements ResponseCallback<List<FansType>> {

  final LockFansTypeActivity activity;

  FansTypeCallback(LockFansTypeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(
      ApiResult<List<FansType>> result) {
    if (result.hasError()) {
      ToastUtil.show(activity,
          activity.getString(R.string.request_fans_type_failed));
    } else {
      List<FansType> lockFansTypes = result.getData();
      if (lockFansTypes != null && lockFansTypes.size() > 0) {
        // The adapter is given the activity's own list object, so the adapter and fansTypes stay
        // the same list.
        activity.fansTypes.clear();
        activity.fansTypes.addAll(activity.filterVisibleTypes(lockFansTypes));
        activity.fansTypeAdapter.setFansTypes(activity.fansTypes);
      } else {
        ToastUtil.show(activity,
            activity.getString(R.string.request_fans_type_failed));
      }
    }
  }
}
