/*
 * Handles the paged my-customer reply for LockFansTypeActivity. It stores the total count and
 * appends the page of customers to suoFenBeans as a type 0 SuoFenBean. It then opens
 * LockFansActivity with the selected types, the bean list, entry type 1 and the count as extras.
 * An error shows a toast, and a reply with no customer data opens nothing.
 */
package com.brivaza.seller.business.lockfans.activity;

import android.content.Intent;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.lockfans.MyCustomerResponseBean;
import com.brivaza.seller.model.lockfans.NewCustomer;
import com.brivaza.seller.model.lockfans.SuoFenBean;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.io.Serializable;
import java.util.List;

class MyCustomerCallback2 implements ResponseCallback<MyCustomerResponseBean> {

  final LockFansTypeActivity activity;

  MyCustomerCallback2(LockFansTypeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(ApiResult<MyCustomerResponseBean> result) {
    // The dialog is dismissed before the error check, so it closes on both success and failure.
    activity.progressDialog.dismiss();
    if (result.hasError()) {
      ToastUtil.show(activity,
          activity.getString(R.string.request_my_customer_failed));
    } else {
      List<NewCustomer> mMyCustomer = null;
      if (result.getData() != null) {
        mMyCustomer = result.getData().getMyCustomerData();
        activity.count = result.getData().getCount();
      }
      if (mMyCustomer != null) {
        SuoFenBean otherBean = new SuoFenBean();
        otherBean.setType(0);
        // Only a count above 20 gets a loading-more item appended to this page. For example, 35
        // adds it and 20 does not. The item is added before setData, so it becomes part of the
        // bean's list.
        if (activity.count > 20) {
          activity.addLoadingMoreItem(mMyCustomer);
        }
        otherBean.setData(mMyCustomer);
        activity.suoFenBeans.add(otherBean);
        Intent intent = new Intent(activity,
            LockFansActivity.class);
        if (activity.fansTypeCache != null) {
          intent.putExtra("selectedTypes",
              (Serializable) activity.fansTypeCache);
        }
        if (activity.suoFenBeans != null) {
          intent.putExtra("suofenList",
              (Serializable) activity.suoFenBeans);
        }
        intent.putExtra("entryType", 1);
        intent.putExtra("myUserCount", activity.count);
        activity.startActivity(intent);
      }
    }
  }
}
