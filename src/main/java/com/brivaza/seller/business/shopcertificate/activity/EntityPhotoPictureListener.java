/*
 * Routes a picture action on the entity photo page to the activity. Code 2 picks an image into the
 * given view, code 4 deletes the image at the activity's pending index, and codes 1 or any others
 * are ignored.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.widget.ImageView;

import com.brivaza.seller.basefunction.picture.activity.PictureActionCallback;

/**
 * 图片操作的回调函数。
 */
class EntityPhotoPictureListener implements PictureActionCallback
{
    final EntityPhotoActivity activity;
    EntityPhotoPictureListener(EntityPhotoActivity activity)
    {
        this.activity = activity;
    }
    /**
     * 图片操作。
     *
     * @param actionType - 操作类型。
     * @param imageView  - 谁调用了本函数。
     */
    @Override
    public void onActionSelected(int actionType, ImageView imageView)
    {
        // 图片操作分类
        switch (actionType)
        {
            case 1:
                // 无需处理
                break;
            case 2:
                // 拍照
                activity.pickImage(imageView, activity);
                break;
            case 4:
                // 删除图片
                activity.onPictureDelete(imageView, activity.pendingImageIndex);
                break;
        }

    }
}
