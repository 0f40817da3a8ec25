/*
 * Close button for the store-state dialog held by WorkTableFragment2.
 */
package com.brivaza.seller.business.worktable;

import android.view.View;

/**
 * 店铺状态对话框的取消/关闭按钮
 */
class StoreStateCancelListener implements View.OnClickListener {

    final WorkTableFragment2 fragment;

    StoreStateCancelListener(WorkTableFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any exception from dismiss, a null storeStateDialog included, is printed and swallowed,
        // so this click never crashes the screen.
        try {
            fragment.storeStateDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
