package com.brivaza.seller.business.fast_upload.queue;

/**
 * Invoked through MainHandler, on the thread that created the UploadManager.
 */
public interface ItemUpdateListener {

    /**
     * 当 item 的状态和/或进度改变的时候被调用
     *
     * @param item the item to be updated
     */
    void onItemUpdated(UploadItem item);
}
