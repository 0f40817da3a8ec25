package com.brivaza.seller.business.fast_upload.queue;

/**
 * In every call from this package, taskSize is the size of UploadManager.tasks, which keeps
 * finished items. progress is the last currentSize given to UploadCallback.onProgress.
 */
public interface UploadListener {

    /**
     * 上传任务列表发生变化时被调用
     * @param taskSize 当前任务总数
     * @param progress 当前上传项的上传进度
     */
    void onTasksChanged(int taskSize, int progress);

    /**
     * 上传进度更新
     * @param taskSize 当前任务总数
     * @param progress 当前上传项的上传进度
     * @param index 上传请求回调的进度值
     */
    void onUploadProgress(int taskSize, int progress, int index);

    /**
     * 上传完成
     * @param remoteUrl 上传成功后的相对地址
     * @param localUrl 上传成功后的完整网络地址
     * @param tasksCount 任务总数
     * @param done 当前上传项的上传进度
     */
    void onUploadSucceeded(String remoteUrl, String localUrl, int tasksCount, int done);
}
