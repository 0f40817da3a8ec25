/*
 * Picture callback for EditStoreInfoActivity2 that opens ClipImageActivity on the picked image
 * file. It uses request code 1, so the activity receives the crop result under that code.
 */
package com.brivaza.seller.business.login.activity;

import android.content.Intent;
import android.widget.ImageView;

import com.brivaza.seller.basefunction.picture.activity.ClipImageActivity;
import com.brivaza.seller.basefunction.picture.activity.PictureCallback;

import java.io.File;

/**
 * 处理客户选择门面图片之后的回调
 */
class StoreImagePickCallback2 implements PictureCallback {
    final EditStoreInfoActivity2 activity;

    StoreImagePickCallback2(EditStoreInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureReady(boolean photoCaptured, File targetFile, String sourcePath, ImageView imageView) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        // Only targetFile is handed on; photoCaptured, sourcePath and imageView do not change what
        // is launched.
        intent.putExtra("image_file", targetFile);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onPictureCleared(ImageView imageView) {
    }
}
