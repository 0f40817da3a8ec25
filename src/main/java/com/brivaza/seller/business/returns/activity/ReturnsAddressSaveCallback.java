/*
 * Handles the save reply for a return address and hands the address text back to the calling
 * screen.
 */
package com.brivaza.seller.business.returns.activity;

import android.app.Activity;
import android.content.Intent;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ReturnsAddressSaveCallback implements ResponseCallback<Void> {
  final ReturnsAddressActivity activity;
  final String prefix;
  final String suffix;

  ReturnsAddressSaveCallback(ReturnsAddressActivity activity, String prefix,
      String suffix) {
    this.activity = activity;
    this.prefix = prefix;
    this.suffix = suffix;
  }

  @Override
  public void onResult(ApiResult<Void> result) {
    activity.progressDialog.dismiss();
    // On error the screen stays open; only API errors toast.
    if (result.hasError()) {
      if (result.isApiError()) {
        activity.showLongToast(result.getErrorMessage());
      }
    } else {
      Intent data = new Intent();
      // prefix and suffix are joined with no separator, so "X" and "Y" give "XY" under the key
      // param_return_address.
      data.putExtra("param_return_address", prefix + suffix);
      activity.setResult(Activity.RESULT_OK, data);
      activity.finish();
    }
  }
}
