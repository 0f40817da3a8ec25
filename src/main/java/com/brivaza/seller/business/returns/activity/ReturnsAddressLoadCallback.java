/*
 * Loads a saved return address and copies its fields into the address form of
 * ReturnsAddressActivity, keeping the object and its region id on the activity.
 */
package com.brivaza.seller.business.returns.activity;

import com.brivaza.seller.model.returns.ReturnsAddress;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ReturnsAddressLoadCallback implements ResponseCallback<ReturnsAddress> {
  final ReturnsAddressActivity activity;

  ReturnsAddressLoadCallback(ReturnsAddressActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(ApiResult<ReturnsAddress> result) {
    // API errors also toast their message, and every error shows the error page.
    if (result.hasError()) {
      if (result.isApiError()) {
        activity.showLongToast(result.getErrorMessage());
      }
      activity.loadingPage.showError();
    } else {
      activity.address = result.getData();
      // A null address still shows the content and leaves the form fields as they were.
      if (activity.address != null) {
        activity.regionId = activity.address.getRegionId();
        activity.mConsigneesView.setText(activity.address.getConsignee());
        // An empty saved mobile falls back to returnMobile: with "" the view shows returnMobile,
        // and with a non-empty number it shows that number.
        activity.mMobileView
            .setText(activity.address.getMobile().length() > 0 ? activity.address
                .getMobile() : activity.returnMobile);
        activity.mTelephoneView.setText(activity.address.getTelephone());
        activity.mZipcodeView.setText(activity.address.getZipCode());
        activity.mRegionView.setText(activity.address.getRegion());
        activity.mStreetView.setText(activity.address.getStreet());

      }
      activity.loadingPage.showContent();
    }
  }
}
