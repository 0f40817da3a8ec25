/*
 * Click listener that closes the SimpleDialog it was given;
 * GetPictureActivity.checkCameraAvailable attaches it as the OK action of its camera-unavailable
 * prompt.
 */
package com.brivaza.seller.basefunction.picture.activity;

import android.view.View;

import com.brivaza.seller.common.view.SimpleDialog;

class DismissDialogListener implements View.OnClickListener {
    final GetPictureActivity pickActivity;
    final SimpleDialog dialog;

    DismissDialogListener(GetPictureActivity activity, SimpleDialog dialog) {
        this.pickActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
