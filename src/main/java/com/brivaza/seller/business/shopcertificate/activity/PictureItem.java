/*
 * Pairs an ImageView slot with the File chosen for it; file is not set by the constructor, and
 * getPath turns it into a URI string through FileUriHelper.
 */
package com.brivaza.seller.business.shopcertificate.activity;

import android.widget.ImageView;

import com.brivaza.framework.util.FileUriHelper;

import java.io.File;

public class PictureItem {

    public ImageView imageView;

    public File file;

    public PictureItem(ImageView iv) {

        imageView = iv;

    }

    /**
     * 获取图片文件的路径
     * @return 图片文件的路径
     */
    public String getPath() {

        return FileUriHelper.toUriString(file);
    }
}
