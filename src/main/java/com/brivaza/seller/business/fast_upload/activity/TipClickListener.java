/*
 * Opens the upload help dialog, positioned from the tapped title-bar view.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.view.View;

import com.brivaza.seller.business.fast_upload.dialog.UploadGoodsHelpDialog;

/**
 * 标题栏的帮助按钮：显示上款说明
 */
class TipClickListener implements View.OnClickListener {

    final GoodsFastUploadActivity activity;

    TipClickListener(GoodsFastUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on every tap; nothing is kept between taps.
        new UploadGoodsHelpDialog(activity).showAt(v);
    }
}
