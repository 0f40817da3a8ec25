/*
 * Handles the give-up prompt: the left button closes it and the page stays open, and the right one
 * closes it and finishes the page.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.view.View;

import com.brivaza.seller.business.fast_upload.dialog.PriceDialogListener;

/**
 * 放弃上传提示：取消则继续编辑，放弃则退出
 */
class GiveUpDialogListener implements PriceDialogListener {

    final GoodsFastUploadActivity activity;

    GiveUpDialogListener(GoodsFastUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.giveUpDialog.dismiss();
    }

    @Override
    public void onRightClick(View v) {
        activity.giveUpDialog.dismiss();
        // The dialog is dismissed before finishing so it does not outlive its window.
        activity.finish();
    }
}
