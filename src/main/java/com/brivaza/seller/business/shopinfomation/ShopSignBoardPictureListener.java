/*
 * Sign-board counterpart of ShopInfoPictureListener. A picked image goes to
 * ClipImageActivityForShopSignBoard, and the crop result returns under
 * REQUEST_CODE_PICK_SIGNBOARD, which keeps it apart from the portrait crop result.
 */
package com.brivaza.seller.business.shopinfomation;

import android.content.Intent;
import android.widget.ImageView;

import com.brivaza.seller.basefunction.picture.activity.ClipImageActivityForShopSignBoard;
import com.brivaza.seller.basefunction.picture.activity.PictureCallback;

import java.io.File;

/**
 * 选择店铺照片回调
 * 
 */
class ShopSignBoardPictureListener implements PictureCallback {

    final ShopInfoActivity activity;

    ShopSignBoardPictureListener(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureCleared(ImageView imageView) {
    }

    @Override
    public void onPictureReady(boolean isHttpUrl, File imageFile,
            String pictureUrl, ImageView imageView) {
        // 跳到裁剪页面
        Intent intent = new Intent(activity,
                ClipImageActivityForShopSignBoard.class);
        // Only imageFile is forwarded, under the same "image_file" key the portrait cropper
        // receives; the URL and view arguments are ignored.
        intent.putExtra("image_file", imageFile);
        activity.startActivityForResult(intent, ShopInfoActivity.REQUEST_CODE_PICK_SIGNBOARD);
    }

}
