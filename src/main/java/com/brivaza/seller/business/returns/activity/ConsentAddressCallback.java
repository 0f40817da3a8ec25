/*
 * Receives the return address for the consent screen, stores it on the activity and shows it.
 */
package com.brivaza.seller.business.returns.activity;

import com.brivaza.seller.model.returns.ReturnsAddress;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ConsentAddressCallback implements ResponseCallback<ReturnsAddress> {
  final ReturnsConsentActivity activity;

  ConsentAddressCallback(ReturnsConsentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(ApiResult<ReturnsAddress> result) {
    // Errors leave the page state unchanged; only API errors produce a toast, and other errors
    // pass silently.
    if (result.hasError()) {
      if (result.isApiError()) {
        activity.showLongToast(result.getErrorMessage());
      }
    } else {
      // Stored before showAddress so the field and the display match; content is shown only on
      // success.
      activity.address = result.getData();
      activity.showAddress(activity.address);
      activity.pageState.showContent();
    }
  }
}
