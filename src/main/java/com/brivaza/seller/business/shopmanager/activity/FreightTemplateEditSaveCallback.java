/*
 * Handles the save reply of the template editor. The dialog closes first on every outcome. An
 * error toasts only API errors and keeps the screen open, while success toasts the reply text and
 * finishes with RESULT_OK.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.app.Activity;

import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class FreightTemplateEditSaveCallback implements ResponseCallback<String> {
    final ShowInfoCheck$ShopFreightTemplateEditActivity activity;
    /**
     * The progress dialog is passed in by the caller rather than read from the activity.
     */
    final CustomProgressDialog dialog;

    FreightTemplateEditSaveCallback(ShowInfoCheck$ShopFreightTemplateEditActivity activity, CustomProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        dialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                activity.showLongToast(result.getErrorMessage());
            }
        } else {
            activity.showLongToast(result.getData());
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
