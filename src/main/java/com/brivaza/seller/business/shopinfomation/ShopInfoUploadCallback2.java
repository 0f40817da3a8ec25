/*
 * Handles an upload request's callbacks for ShopInfoActivity. Start and progress are ignored,
 * while success, failure and cancel each close the loading dialog. Success parses the response
 * text as JSON and otherwise toasts the server's "message". A body that is not JSON, or lacks a
 * key that is read, ends in the generic failure toast.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.seller.R;
import com.brivaza.seller.config.AppConstants;
import com.brivaza.sellerbuyer.net.RequestCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新店铺信息
 * 
 */
class ShopInfoUploadCallback2 implements RequestCallback {

    final ShopInfoActivity activity;

    ShopInfoUploadCallback2(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(File sourceFile, int uploadedSize, int totalSize) {
    }

    @Override
    public void onSuccess(String responseMessage) {
        // 解析返回信息；statusCode 为 0 表示成功
        activity.loadingDialog.dismiss();
        try {
            JSONObject responseObject = new JSONObject(responseMessage);
            if (responseObject.getInt("statusCode") == 0) {
                // A logo upload (not the sign board's) hands its file to the shop tab; the logo is
                // then saved, so later saves of the screen send the shop information again.
                if (!activity.uploading) {
                    AppConstants.deviceId = "file://"
                            + activity.portraitFile.getAbsolutePath();
                    activity.portraitFile = null;
                }
                // The flag is reset on every successful upload and before onSaveSuccess runs, so
                // whatever that method starts already sees it cleared.
                activity.uploading = false;
                activity.onSaveSuccess();
            } else {
                activity.showLongToast(responseObject.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showLongToastResource(R.string.general_operation_fail);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        activity.loadingDialog.dismiss();
        activity.showLongToastResource(R.string.general_operation_fail);
    }

    @Override
    public void onCancel() {
        activity.loadingDialog.dismiss();
    }

}
