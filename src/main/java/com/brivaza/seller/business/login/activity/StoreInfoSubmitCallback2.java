/*
 * Handles the store-info submission response for EditStoreInfoActivity2. It shows settingDialog
 * when the request starts and dismisses it on success, failure or cancel. A statusCode of 0 calls
 * onSubmitSuccess; any other code only shows the server's message.
 */
package com.brivaza.seller.business.login.activity;

import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.net.RequestCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class StoreInfoSubmitCallback2 implements RequestCallback {
    final EditStoreInfoActivity2 activity;

    StoreInfoSubmitCallback2(EditStoreInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.settingDialog.show();
    }

    @Override
    public void onProgress(File file, int recvSize, int sumSize) {
    }

    @Override
    public void onSuccess(String message) {
        activity.settingDialog.dismiss();

        try {
            JSONObject obj = new JSONObject(message);
            // Example: {"statusCode":0} calls onSubmitSuccess, while
            // {"statusCode":2,"message":"m"} shows "m" and does nothing more.
            if (obj.getInt("statusCode") == 0) {
                activity.onSubmitSuccess();
            } else {
                activity.showLongToast(obj.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showLongToastResource(R.string.general_operation_fail);
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        activity.settingDialog.dismiss();
        activity.showLongToastResource(R.string.general_operation_fail);
    }

    @Override
    public void onCancel() {
        activity.settingDialog.dismiss();
    }
}
