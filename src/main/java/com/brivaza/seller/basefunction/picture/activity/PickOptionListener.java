/*
 * Starts the chosen picture source from the menu shown by pickImage: position 1 opens the system
 * album, and any other position opens the camera. Results arrive in
 * GetPictureActivity.onActivityResult under the matching request code.
 */
package com.brivaza.seller.basefunction.picture.activity;

import com.brivaza.framework.util.ApkIntents;
import com.brivaza.seller.common.dialog.MenuDialog2;
import com.brivaza.seller.common.dialog.MenuItemClickCallback;

/**
 * 图片来源选择监听器
 * 
 */
class PickOptionListener implements MenuItemClickCallback {

    private final GetPictureActivity pickActivity;
    
    PickOptionListener(GetPictureActivity activity) {
        this.pickActivity = activity;
    }

    @Override
    public void onItemClick(MenuDialog2 dialog, int position) {
        if (position == 1) {
            // 系统相册
            pickActivity.startActivityForResult(ApkIntents.createAlbumIntent(), GetPictureActivity.ALBUM_REQUEST_CODE);
        }
        else {
            // 照相机
            if (pickActivity.checkCameraAvailable()) {
                // photoFile is set before launching, so the camera writes to it and
                // onActivityResult can read it; an unavailable camera launches nothing.
                pickActivity.photoFile = pickActivity.addBackButton();
                pickActivity.startActivityForResult(ApkIntents.createCameraIntent(pickActivity.photoFile), GetPictureActivity.CAMERA_REQUEST_CODE);
            }
        }
    }



}
