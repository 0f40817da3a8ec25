/*
 * Handles the reply to the consent completion request: the progress dialog is hidden first in
 * every case, API errors toast their message, and success toasts, sets RESULT_OK and closes the
 * screen.
 */
package com.brivaza.seller.business.returns.activity;

import android.app.Activity;

import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class ConsentCompleteCallback implements ResponseCallback<Void> {
  final ReturnsConsentActivity activity;

  ConsentCompleteCallback(ReturnsConsentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(ApiResult<Void> result) {
    activity.progressDialog.dismiss();
    // On error the screen stays open; non-API errors produce no message.
    if (result.hasError()) {
      if (result.isApiError()) {
        activity.showLongToast(result.getErrorMessage());
      }
    } else {
      activity.showLongToast("确认退货完成");
      activity.setResult(Activity.RESULT_OK);
      activity.finish();

    }
  }
}
