/*
 * Click handler that dismisses the SimpleDialog it was built with; the clicked view is ignored, so
 * one instance can serve any button of that dialog.
 */
package com.brivaza.seller.common.helper;

import android.view.View;

import com.brivaza.seller.common.view.SimpleDialog;

/**
 * 关闭升级提示对话框
 */
class UpgradeDialogCloseListener implements View.OnClickListener {

    final SimpleDialog dialog;

    UpgradeDialogCloseListener(SimpleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
