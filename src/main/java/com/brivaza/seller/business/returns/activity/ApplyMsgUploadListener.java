/*
 * Tracks the submit request of the return-apply message screen: it shows the activity's progress
 * dialog on start and hides it on success, failure and finish. A successful reply marks the
 * activity RESULT_OK and closes it; otherwise the screen stays open with an error toast.
 */
package com.brivaza.seller.business.returns.activity;

import android.app.Activity;

import java.io.File;

import com.brivaza.seller.common.net.ResponseParser;
import com.brivaza.sellerbuyer.net.RequestCallback;

class ApplyMsgUploadListener implements RequestCallback {
    final ReturnsApplyMsgActivity activity;

    ApplyMsgUploadListener(ReturnsApplyMsgActivity activity) {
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
        // A reply can arrive and still be flagged as a failure; then the server's message is
        // preferred, with the generic retry text as the fallback.
        if (parser.isFailure()) {
            if (parser.hasMessage()) {
                activity.showLongToast(parser.getMessage());
            } else {
                activity.showLongToast("提交失败,请重试");
            }
        } else {
            activity.showLongToast("提交成功");
            // RESULT_OK tells the calling screen the submission went through before finish closes
            // this one.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onFailure(int code, String message) {
        activity.progressDialog.dismiss();
        // Transport failures ignore code and message and always show the generic retry text.
        activity.showLongToast("提交失败,请重试");
    }

    @Override
    public void onFinish() {
        activity.progressDialog.dismiss();
    }
}
