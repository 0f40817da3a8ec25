/*
 * Handles the response of the store-info submit request for EditStoreInfoActivity. It dismisses
 * submitDialog on success, failure and cancel. A statusCode of 0 calls onSubmitSuccess. Any other
 * code shows the server's message and sends the user to the failure screen through goToFail.
 */
package com.brivaza.seller.business.login.activity;

import android.util.Log;

import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.net.RequestCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class StoreInfoSubmitCallback implements RequestCallback {
    final EditStoreInfoActivity activity;

    StoreInfoSubmitCallback(EditStoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(File file, int recvSize, int sumSize) {
    }

    @Override
    public void onSuccess(String message) {
        activity.submitDialog.dismiss();

        try {
            JSONObject obj = new JSONObject(message);
            Log.e(">>>>>>>>", "" + obj.getInt("statusCode"));
            // Example: {"statusCode":0} calls onSubmitSuccess, while
            // {"statusCode":3,"message":"m"} shows "m" and then calls goToFail.
            if (obj.getInt("statusCode") == 0) {

                activity.onSubmitSuccess();
            } else {
                activity.showLongToast(obj.getString("message"));
                activity.goToFail();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showLongToastResource(R.string.general_operation_fail);
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        activity.submitDialog.dismiss();
        activity.showLongToastResource(R.string.general_operation_fail);
    }

    @Override
    public void onCancel() {
        activity.submitDialog.dismiss();
    }
}
