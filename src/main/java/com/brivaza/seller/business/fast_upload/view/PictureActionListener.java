package com.brivaza.seller.business.fast_upload.view;

import com.brivaza.seller.business.fast_upload.queue.UploadItem;

/**
 * 商品图片选择控件的事件回调
 */
public interface PictureActionListener {

    /** 图片列表发生变化 */
    void onPictureListChanged();

    /** 选中的图片变化，count为当前选中数量 */
    void onPictureSelected(String path, int count);

    /** 某张图片的上传状态更新 */
    void onPictureItemAction(UploadItem item);
}
