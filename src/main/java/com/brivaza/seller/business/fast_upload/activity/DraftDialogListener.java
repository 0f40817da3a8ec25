/*
 * Handles the save-draft prompt: the left button leaves the page without saving, and the right one
 * saves the goods through saveToWarehouse.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.view.View;

import com.brivaza.seller.business.fast_upload.dialog.PriceDialogListener;

/**
 * 保存草稿提示：不保存则退出，保存则存入仓库
 */
class DraftDialogListener implements PriceDialogListener {

    final GoodsFastUploadActivity activity;

    DraftDialogListener(GoodsFastUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.saveDraftDialog.dismiss();
        activity.finish();
    }

    @Override
    public void onRightClick(View v) {
        activity.saveDraftDialog.dismiss();
        // This path does not finish the page itself.
        activity.saveToWarehouse();
    }
}
