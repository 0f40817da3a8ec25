/*
 * Click handler for picture slots on PictureHolderActivity: a view tagged under TAG_KEY with its
 * PictureItem becomes currentPicture and starts image picking into that item's ImageView; untagged
 * views are ignored.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.view.View;

/**
 * 图片单击事件
 */
class PictureClickListener implements View.OnClickListener {

    final PictureHolderActivity activity;

    PictureClickListener(PictureHolderActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Object tag = v.getTag(PictureHolderActivity.TAG_KEY);
        if (tag != null) {
            activity.currentPicture = (PictureItem) tag;
            activity.pickImage(activity.currentPicture.imageView, activity);
        }
    }

}
