/*
 * Forwards a picked or captured picture to ClipImageActivity for cropping. Because it is started
 * for result with request code 1, the clipped result comes back to ShopInfoActivity2 under that
 * code.
 */
package com.brivaza.seller.business.shopinfomation;

import android.content.Intent;
import android.widget.ImageView;

import com.brivaza.seller.basefunction.picture.activity.ClipImageActivity;
import com.brivaza.seller.basefunction.picture.activity.PictureCallback;

import java.io.File;

class ShopInfoPictureCallback implements PictureCallback {

    final ShopInfoActivity2 activity;
    
    ShopInfoPictureCallback(ShopInfoActivity2 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPictureReady(boolean fromCamera, File imageFile, String content,
            ImageView imageView) {

        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.putExtra("image_file", imageFile); //$NON-NLS-1$
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onPictureCleared(ImageView imageView) {
    }

}
