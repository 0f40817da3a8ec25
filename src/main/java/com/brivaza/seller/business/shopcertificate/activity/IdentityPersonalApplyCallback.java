/*
 * Handles the personal identity application request for IdentityPersonalApplyActivity. Success,
 * failure and cancel each dismiss the progress dialog. A success body is parsed as JSON:
 * statusCode 0 calls onSubmitSuccess, and any other code shows the message field as a toast. A
 * body that cannot be parsed, or a transport failure, shows the generic operation-failed toast.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.net.RequestCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class IdentityPersonalApplyCallback implements RequestCallback {

    final IdentityPersonalApplyActivity activity;

    IdentityPersonalApplyCallback(IdentityPersonalApplyActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String result) {

        activity.progressDialog.dismiss();

        try {

            JSONObject json = new JSONObject(result);
            if (json.getInt("statusCode") == 0) {
                activity.onSubmitSuccess();
            } else {
                activity.showLongToast(json.getString("message"));
            }
        } catch (JSONException e) {
            // A missing statusCode or message key also ends up here, because getInt and getString
            // throw JSONException for absent keys.
            e.printStackTrace();
            activity.showLongToastResource(R.string.general_operation_fail);
        }
    }

    @Override
    public void onProgress(File result, int progress, int max) {

    }

    @Override
    public void onFailure(int error, String message) {

        activity.progressDialog.dismiss();
        activity.showLongToastResource(R.string.general_operation_fail);
    }

    @Override
    public void onCancel() {

        activity.progressDialog.dismiss();
    }

}
