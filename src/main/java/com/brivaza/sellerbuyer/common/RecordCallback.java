package com.brivaza.sellerbuyer.common;

import java.io.File;

/**
 * 录音数据回调
 */
public interface RecordCallback {

    /**
     * 开始录音
     */
    void onRecordStarted();

    /**
     * 录音进度
     *
     * @param progress ms
     */
    void onRecordProgress(long progress);

    /**
     * 录音完成
     *
     * @param file     录音数据
     * @param duration 时长
     */
    void onRecordFinished(File file, long duration);

    /**
     * 录音出错
     */
    void onRecordError();
}
