/*
 * Finishes a freight template save started from the edit screen. The progress dialog is closed
 * first, whatever the outcome. Errors keep the screen open, with the API message if there is one.
 * Success shows the returned text and ends the screen with RESULT_OK.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.app.Activity;

import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

class SaveFreightTemplateCallback implements ResponseCallback<String> {

    final ShopFreightTemplateEditActivity activity;
    final CustomProgressDialog            saveDialog;

    SaveFreightTemplateCallback(final ShopFreightTemplateEditActivity activity, final CustomProgressDialog saveDialog) {
        this.activity = activity;
        this.saveDialog = saveDialog;
    }

    @Override
    public void onResult(ApiResult<String> result) {
        this.saveDialog.dismiss();
        if (result.hasError()) {
            if (result.isApiError()) {
                this.activity.showLongToast(result.getErrorMessage());
            }
            return;
        }
        this.activity.showLongToast(result.getData());
        // RESULT_OK reaches whichever screen started this editor for a result.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
