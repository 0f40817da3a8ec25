/*
 * Forwards each image check or uncheck event from the image adapter to
 * AlbumActivity.setItemChecked, passing the item, its new checked state and the checkmark view
 * unchanged, so the activity keeps the selection state.
 */
package com.brivaza.seller.basefunction.picture.activity;

import android.view.View;

import com.brivaza.seller.basefunction.picture.adapter.ImageSelectListener;
import com.brivaza.seller.model.quickrelease.ImageItem;

/**
 * 相册选择监控器
 */
class AlbumSelectionListener implements ImageSelectListener {

    private final AlbumActivity albumActivity;

    /**
     * 监控图片选择和取消选择
     *
     * @param activity 相册界面
     */
    AlbumSelectionListener(AlbumActivity activity) {
        this.albumActivity = activity;
    }


    @Override
    public void onImageSelected(ImageItem item, boolean isChecked, View checkmark) {
        albumActivity.setItemChecked(item, isChecked, checkmark);
    }
}
