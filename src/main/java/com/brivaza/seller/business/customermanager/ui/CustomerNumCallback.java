/*
 * Applies a customer-count response to AllCustomerFragment. On success with data, it sets the
 * import badge (capped at 99+), shows or hides the top bar's left view and writes the today and
 * week counts. It then saves the counts with ShopPreferences, where CustomerManagerFragment's top
 * bar reads them. An error or null data leaves the views and the cache unchanged.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.view.View;

import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.model.customermanager.CustomerNum;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class CustomerNumCallback implements ResponseCallback<CustomerNum> {
  final AllCustomerFragment owner;

  CustomerNumCallback(final AllCustomerFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(ApiResult<CustomerNum> result) {
    if (!result.hasError()) {
      CustomerNum num = result.getData();
      if (num != null) {
        if (num.getImportCount() > 0) {
          if (owner.pointView != null) {
            if (num.getImportCount() > 99) {
              owner.pointView.setText("99+");
            } else {
              owner.pointView.setText(num.getImportCount() + "");
            }
          }
          owner.actionBar.getLeftView().setVisibility(View.VISIBLE);
        } else {
          owner.actionBar.getLeftView().setVisibility(View.GONE);
        }
        owner.todayCountView.setText(num.getNowAdd() + "");
        owner.weekCountView.setText(num.getWeekAdd() + "");
        ShopPreferences.saveCustomerNum(owner.context, num);
      }
    }
  }
}
