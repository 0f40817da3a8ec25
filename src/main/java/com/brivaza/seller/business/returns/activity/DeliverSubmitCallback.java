/*
 * Handles the deliver submit reply: the progress dialog is always dismissed first, API errors
 * toast their message, other errors are silent, and success toasts, sets RESULT_OK and finishes.
 */
package com.brivaza.seller.business.returns.activity;

import android.app.Activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class DeliverSubmitCallback implements ResponseCallback<Void> {
  final DeliverActivity activity;

  DeliverSubmitCallback(DeliverActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(ApiResult<Void> result) {
    activity.progressDialog.dismiss();
    if (result.hasError()) {
      if (result.isApiError()) {
        activity.showLongToast(result.getErrorMessage());
      }
    } else {
      activity.showLongToast("发货成功");
      activity.setResult(Activity.RESULT_OK);
      activity.finish();

    }
  }
}
