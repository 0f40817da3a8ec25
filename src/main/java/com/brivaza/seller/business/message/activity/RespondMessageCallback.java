/*
 * Handles the server's answer to a reply sent from RespondMessageActivity. It closes any progress
 * dialog, toasts API errors, and on success checks the returned string. The string false counts as
 * a failure and only shows a toast. Any other value toasts success, sets RESULT_OK, finishes the
 * activity and slides it out downward.
 */
package com.brivaza.seller.business.message.activity;

import android.app.Activity;

import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class RespondMessageCallback implements ResponseCallback<String> {

    final RespondMessageActivity activity;

    RespondMessageCallback(RespondMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        // Dismiss errors are swallowed so that a failed dismiss never stops the result handling
        // below.
        try {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
        } catch (Exception e) {

        }
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showToast(result.getErrorMessage());
            }
        } else {
            String success = result.getData();
            // Comparing from the literal also handles null data, which then counts as success.
            if ("false".equals(success)) {
                activity.showToast(activity.getString(R.string.respond_message_fail_tip));
            } else {
                activity.showToast(activity.getString(R.string.respond_message_success_tip));
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                // Called after finish so the exit uses the bottom slide in place of the default
                // animation.
                activity.overridePendingTransition(0, R.anim.slide_bottom_out);
            }
        }
    }
}
