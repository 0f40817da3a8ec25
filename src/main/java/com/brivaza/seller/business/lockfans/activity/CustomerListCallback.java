/*
 * Handles the reply to the lock-fans customer list request for LockFansTypeActivity. An error or a
 * null or empty list only shows a toast. Otherwise it replaces the activity's suoFenBeans and
 * fansTypeCache, sends the customer-data update broadcast, and then requests page 1 of the
 * customers through fetchCustomers with the refreshed beans.
 */
package com.brivaza.seller.business.lockfans.activity;

import android.content.Intent;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.lockfans.SuoFenBean;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

class CustomerListCallback implements ResponseCallback<List<SuoFenBean>> {

  final LockFansTypeActivity activity;

  CustomerListCallback(LockFansTypeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(ApiResult<List<SuoFenBean>> result) {
    if (result.hasError()) {
      ToastUtil.show(activity,
          activity.getString(R.string.request_fans_failed));
    } else {
      List<SuoFenBean> suoFenBeans = result.getData();
      if (null != suoFenBeans
          && suoFenBeans.size() != 0) {
        // Both lists are cleared before they are refilled, so each reply replaces the earlier data
        // instead of adding to it; fansTypeCache is rebuilt from the same beans through
        // convertToFansTypes.
        activity.suoFenBeans.clear();
        activity.suoFenBeans.addAll(suoFenBeans);
        activity.fansTypeCache.clear();
        activity.fansTypeCache.addAll(activity
            .convertToFansTypes(suoFenBeans));
        activity.sendBroadcast(new Intent(
            "com.brivaza.seller.receiver.action.update.customer.data"));
        activity.fetchCustomers(1, activity.suoFenBeans);
      } else {
        activity.showLongToast(activity
            .getString(R.string.get_new_customer_failed));
      }
    }
  }
}
