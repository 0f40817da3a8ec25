package com.brivaza.seller.basefunction.picture.activity;

import android.widget.ImageView;

/**
 * 重新选择或删除图片后的回调
 */
public interface PictureActionCallback {
    /**
     * 图片某个操作选中
     * 
     * @param action 1 预览、2 重新选择、4 删除
     * @param imageView 显示图片的ImageView
     */
    public void onActionSelected(int action, ImageView imageView);

}
