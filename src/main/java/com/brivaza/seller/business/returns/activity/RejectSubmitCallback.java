/*
 * Follows a reject submission request. It shows the progress dialog on start, closes it on
 * failure, success and finish, and reads the server response.
 */
package com.brivaza.seller.business.returns.activity;

import android.app.Activity;

import com.brivaza.seller.common.net.ResponseParser;
import com.brivaza.sellerbuyer.net.RequestCallback;

import java.io.File;

class RejectSubmitCallback implements RequestCallback {
    final ReturnsRejectActivity activity;

    RejectSubmitCallback(ReturnsRejectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public void onFailure(int what, String error) {
        activity.progressDialog.dismiss();
        // Transport failures always show the generic retry message, whatever the error code or
        // text.
        activity.showLongToast("提交失败,请重试");
    }

    @Override
    public void onProgress(File file, int percent, int index) {
        // ignore
    }

    @Override
    public void onSuccess(String response) {
        activity.progressDialog.dismiss();
        ResponseParser submitResponse = new ResponseParser(response);
        // A failed response shows the server's message when it has one, otherwise the generic
        // retry text. Only a successful response sets RESULT_OK and closes the screen.
        if (submitResponse.isFailure()) {
            if (submitResponse.hasMessage()) {
                activity.showLongToast(submitResponse.getMessage());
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
    public void onFinish() {
        // Dismissed here as well, so the dialog closes whichever path ran before.
        activity.progressDialog.dismiss();
    }
}
