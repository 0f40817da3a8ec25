package com.brivaza.seller.business.shopcertificate.picture;

import android.widget.ImageView;

/**
 * 选择照片事件监听器
 *
 */
public interface PictureActionListener {

    /**
     * 图片被点击事件
     * @param view 图片视图
     * @param position 图片位置
     */
    public void onPictureClick(ImageView view, int position);

    /**
     * 图片删除事件
     * @param view 被删除的图片视图
     * @param position 图片位置
     */
    public void onPictureDelete(ImageView view, int position);
}
