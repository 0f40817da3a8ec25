package com.brivaza.seller.basefunction.picture.activity;

import android.widget.ImageView;

import java.io.File;

/**
 * 拍照或选择图片后的回调
 */
public interface PictureCallback {
    
    /**
     * 图片就绪
     * 
     * @param isBuildIn  是否由相机拍摄
     * @param file 图片文件
     * @param url  图片路径URL
     * @param imageView 显示图片的ImageView
     */
    public void onPictureReady(boolean isBuildIn, File file, String url, ImageView imageView);

    /**
     * 没有图片，请删除
     * 
     * @param imageView ImageView
     */
    public void onPictureCleared(ImageView imageView);
}
