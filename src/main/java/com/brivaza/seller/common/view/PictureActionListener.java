package com.brivaza.seller.common.view;

import com.brivaza.seller.business.fast_upload.queue.UploadItem2;

/**
 * AddPictureView 的图片操作监听
 */
public interface PictureActionListener {

    /** 点击添加图片 */
    void onAddClick();

    /** 删除第 position 张图片 */
    void onDeleteClick(String path, int position);

    /** 图片的上传状态改变 */
    void onItemChanged(UploadItem2 item);
}
