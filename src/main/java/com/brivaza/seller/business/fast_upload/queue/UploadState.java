package com.brivaza.seller.business.fast_upload.queue;

/**
 * Items move WAITING → PENDING (dispatchNext) → UPLOADING (UploadWorker), then end in SUCCEEDED,
 * FAILED or CANCELLED through finishTask.
 */
public enum UploadState {
    /**
     * 等待上传
     */
    WAITING,
    /**
     * 准备开始上传, 在 WAITING 和 UPLOADING 之间的中间态
     */
    PENDING,
    /**
     * 上传中
     */
    UPLOADING,
    /**
     * 上传成功
     */
    SUCCEEDED,
    /**
     * 上传失败
     */
    FAILED,
    /**
     * 上传被取消
     */
    CANCELLED;
}
