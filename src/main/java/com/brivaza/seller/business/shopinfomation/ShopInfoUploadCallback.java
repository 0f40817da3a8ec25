/*
 * Handles the logo upload for ShopInfoActivity2; onFinish, onFailure and onSuccess each dismiss
 * waitDialog. A failure toasts the error message. A success parses the JSON body: statusCode 0
 * refreshes the logo view from the local image file and sets RESULT_OK, and any other code toasts
 * the server's message.
 */
package com.brivaza.seller.business.shopinfomation;

import android.app.Activity;

import com.brivaza.framework.util.FileUriHelper;
import com.brivaza.seller.R;
import com.brivaza.seller.business.shopmanager.home.ShopHomeFragment;
import com.brivaza.seller.config.AppConstants;
import com.brivaza.sellerbuyer.net.RequestCallback;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class ShopInfoUploadCallback implements RequestCallback {
    
    final ShopInfoActivity2 activity;
    
    ShopInfoUploadCallback(ShopInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        
    }

    @Override
    public void onFinish() {
        activity.waitDialog.dismiss();
    }

    @Override
    public void onFailure(int statusCode, String errorMessage) {
        activity.waitDialog.dismiss();
        activity.showLongToast(errorMessage);
    }
    
    @Override
    public void onProgress(File file, int current, int max) {
        
    }
    
    @Override
    public void onSuccess(String result) {
        activity.waitDialog.dismiss();
        JSONObject json;
        try {
            json = new JSONObject(result);
            // getInt throws JSONException if statusCode is missing or not a number, and that case
            // lands in the catch below with the generic failure toast.
            int statusCode = json.getInt("statusCode"); //$NON-NLS-1$
            if (statusCode == 0) {
                AppConstants.deviceId = "file://"+activity.imageFile.getAbsolutePath(); //$NON-NLS-1$
                // The logo view is refreshed only when the local file still exists, but the OK
                // result is set either way.
                if (activity.imageFile!=null && activity.imageFile.exists()) {
                    ShopHomeFragment.loadStoreLogo(activity, activity.logoView, FileUriHelper.toUriString(activity.imageFile), 8);
                }
                activity.setResult(Activity.RESULT_OK);
            } else {
                activity.showLongToast(json.getString("message")); //$NON-NLS-1$
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showLongToastResource(R.string.general_operation_fail);
        }
    }



    
}
