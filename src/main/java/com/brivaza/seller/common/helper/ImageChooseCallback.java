package com.brivaza.seller.common.helper;

import android.widget.ImageView;

import java.io.File;

/**
 * PicturePicker 的选图结果回调
 */
public interface ImageChooseCallback {

    /**
     * @param fromCamera 是否来自拍照
     * @param file       图片文件
     * @param uri        图片的 uri 字符串
     * @param imageView  显示图片的视图（可为 null）
     */
    void onImageChosen(boolean fromCamera, File file, String uri, ImageView imageView);

    /** 取消选图 */
    void onImageCancelled(ImageView imageView);
}
