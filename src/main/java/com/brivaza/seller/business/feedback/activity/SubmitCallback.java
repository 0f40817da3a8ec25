/*
 * Handles the reply to a feedback submission. It dismisses the activity's progress dialog, then
 * reports success or failure by toast. On success it closes the screen two seconds later through
 * FinishTask.
 */
package com.brivaza.seller.business.feedback.activity;

import android.os.Handler;

import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class SubmitCallback implements ResponseCallback<JsonObject> {
    final FeedbackActivity activity;

    SubmitCallback(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void onResult(ApiResult<JsonObject> apiResult) {
        // The dialog is dismissed first in every case, and any exception from dismiss is ignored.
        try {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception e) {
        }
        // Errors that are not API errors end here without a toast; API errors show their message.
        if (apiResult.hasError()) {
            if (apiResult.isApiError()) {
                activity.showToast(apiResult.getErrorMessage());
            }
            return;
        }
        JsonObject result = apiResult.getData();
        if (result != null) {
            // Null data or a missing result field falls through to the failure toast. getAsBoolean
            // is read only when the field exists.
            JsonElement flagEl = result.get("result");
            if (flagEl != null) {
                boolean flag = flagEl.getAsBoolean();
                if (flag) {
                    activity.showToast(activity.getString(R.string.feedback_submit_success));
                    new Handler().postDelayed(new FinishTask(this), 2000);
                } else {
                    activity.showToast(activity.getString(R.string.feedback_submit_fail));
                }
                return;
            }
        }
        activity.showToast(activity.getString(R.string.feedback_submit_fail));

    }
}
