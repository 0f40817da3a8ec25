/*
 * When the picture-source menu is cancelled, reports onPictureCleared to the activity's current
 * callback, passing its stored imageView, which is null after pickImageWithCallback; with no
 * callback nothing happens.
 */
package com.brivaza.seller.basefunction.picture.activity;

import android.content.DialogInterface;

/**
 * 图片选择取消监听器
 * 
 */
class PickCancelListener implements DialogInterface.OnCancelListener {

    private final GetPictureActivity pickActivity;
    
    PickCancelListener(GetPictureActivity activity) {
        this.pickActivity = activity;
    }
    
    @Override
    public void onCancel(DialogInterface dialog) {
        // 更新外面的图片信息
        if (pickActivity.callback != null) {
            pickActivity.callback.onPictureCleared(pickActivity.imageView);
        }
    }

}
