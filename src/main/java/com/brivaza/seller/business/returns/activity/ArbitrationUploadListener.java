/*
 * Request callback for the arbitration submit, built the same way as the apply-message one: it
 * drives the activity's progress dialog and reads the reply through ResponseParser. It reports
 * RESULT_OK and closes the screen only for a reply not flagged as a failure.
 */
package com.brivaza.seller.business.returns.activity;

import android.app.Activity;

import java.io.File;

import com.brivaza.seller.common.net.ResponseParser;
import com.brivaza.sellerbuyer.net.RequestCallback;

class ArbitrationUploadListener implements RequestCallback {
  final ReturnsArbitrationActivity activity;

  ArbitrationUploadListener(ReturnsArbitrationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    activity.progressDialog.show();
  }

  @Override
  public void onProgress(File file, int current, int total) {

  }

  @Override
  public void onSuccess(String response) {
    activity.progressDialog.dismiss();
    ResponseParser parser = new ResponseParser(response);
    // A failure reply shows the server message when present, else the generic retry toast, and
    // leaves the screen open for another try.
    if (parser.isFailure()) {
      if (parser.hasMessage()) {
        activity.showLongToast(parser.getMessage());
      } else {
        activity.showLongToast("提交失败,请重试");
      }
    } else {
      activity.showLongToast("提交成功");
      activity.setResult(Activity.RESULT_OK);
      activity.finish();
    }
  }

  @Override
  public void onFailure(int code, String message) {
    activity.progressDialog.dismiss();
    // Network failures always get the generic retry toast.
    activity.showLongToast("提交失败,请重试");
  }

  @Override
  public void onFinish() {
    activity.progressDialog.dismiss();
  }
}
