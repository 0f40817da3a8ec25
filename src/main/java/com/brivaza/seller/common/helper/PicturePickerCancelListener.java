/*
 * Turns cancelling the picture picker's dialog into the owner's onImageCancelled call, passing the
 * owner's imageView; nothing is called when the owner has no callback set.
 */
package com.brivaza.seller.common.helper;

import android.content.DialogInterface;

/**
 * 取消选图菜单时回调取消
 */
class PicturePickerCancelListener implements DialogInterface.OnCancelListener {

    final PicturePicker owner;

    PicturePickerCancelListener(PicturePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (owner.callback != null) {
            owner.callback.onImageCancelled(owner.imageView);
        }
    }
}
