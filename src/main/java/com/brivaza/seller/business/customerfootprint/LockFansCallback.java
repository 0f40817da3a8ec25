/*
 * Handles the result of locking the selected visitors as fans. It always hides the activity's
 * loading dialog first, and API errors show an operation-failed toast. A non-empty result list
 * broadcasts the customer-data update action and then opens LockFansActivity with that list, while
 * an empty or null list shows the no-customer tip.
 */
package com.brivaza.seller.business.customerfootprint;

import android.content.Intent;

import com.brivaza.seller.R;
import com.brivaza.seller.business.lockfans.activity.LockFansActivity;
import com.brivaza.seller.model.lockfans.SuoFenBean;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.ArrayList;

final class LockFansCallback implements ResponseCallback<ArrayList<SuoFenBean>> {
  final CustomerFootprintActivity activity;

  LockFansCallback(CustomerFootprintActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(ApiResult<ArrayList<SuoFenBean>> result) {
    activity.dismissLoading();
    if (result.hasError()) {
      if (result.isApiError()) {
        activity.showToastResource(R.string.general_operation_fail);
      }
    } else {
      ArrayList<SuoFenBean> temp = result.getData();
      if (temp != null && temp.size() >= 1) {
        activity.sendBroadcast(new Intent("com.brivaza.seller.receiver.action.update.customer.data"));
        activity.startActivity(LockFansActivity.newIntent(activity, temp, 2, 0));
      } else {
        activity.showToastResource(R.string.customer_footprint_no_customer_tip);
      }
    }
  }
}
