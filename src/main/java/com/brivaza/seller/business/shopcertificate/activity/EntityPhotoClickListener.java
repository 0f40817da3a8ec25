/*
 * Submit-button click listener that starts the photo upload on the entity photo activity.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.view.View;

/**
 * 提交按钮被点击的回调函数。
 */
class EntityPhotoClickListener implements View.OnClickListener
{
    final EntityPhotoActivity activity;
    EntityPhotoClickListener(EntityPhotoActivity activity)
    {
        this.activity = activity;
    }
    /**
     * 点击。
     *
     * @param v - 被点击的按钮。
     */
    @Override
    public void onClick(View v)
    {
        // The clicked view is ignored, so the same listener would work for any button.
        activity.submitPhotos();
    }
}
