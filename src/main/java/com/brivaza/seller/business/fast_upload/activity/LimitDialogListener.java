/*
 * Handles the draft-limit prompt. The left button opens the main goods screen on the not-on-shelf
 * tab. The right button only closes the prompt.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.view.View;

import com.brivaza.seller.R;
import com.brivaza.seller.entry.activity.MainActivity;
import com.brivaza.seller.business.fast_upload.dialog.PriceDialogListener;

/**
 * 草稿数量已达上限：去草稿箱(待上架列表)或继续编辑
 */
class LimitDialogListener implements PriceDialogListener {

    final GoodsFastUploadActivity activity;

    LimitDialogListener(GoodsFastUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(View v) {
        activity.limitDialog.dismiss();
        // This page is not finished, so going back returns to it.
        activity.startActivity(MainActivity.createGoodsIntent(activity, R.id.goods_manager_tab_notshelf_cb));
    }

    @Override
    public void onRightClick(View v) {
        activity.limitDialog.dismiss();
    }
}
