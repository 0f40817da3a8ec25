/*
 * Handles the image-upload response in EditStoreInfoActivity's store-info submission. It stores
 * the returned relative URL in addressText and then sends the store details with that URL through
 * shopService, using the activity's submitCallback. submitDialog is shown when the upload starts
 * and is dismissed here only on failure or cancel.
 */
package com.brivaza.seller.business.login.activity;

import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.net.RequestCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class StoreInfoUploadCallback implements RequestCallback {
    final EditStoreInfoActivity activity;

    StoreInfoUploadCallback(EditStoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.submitDialog.show();
    }

    @Override
    public void onProgress(File file, int recvSize, int sumSize) {
    }

    @Override
    public void onSuccess(String message) {
        try {
            JSONObject obj = new JSONObject(message);
            JSONObject objData = obj.getJSONObject("data");
            // Example: a body {"data":{"relativeUrl":"x"}} sets addressText to "x" before the
            // submit call below reads it.
            activity.addressText = objData.getString("relativeUrl");
            activity.shopService.commitStoreNews(activity.storeNameText, activity.ownerNameText, activity.phoneText, activity.addressText, activity.codeText, activity.submitCallback);
        } catch (JSONException e) {
            // A parse error only prints the stack trace, and the submit request is not sent.
            e.printStackTrace();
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
