/*
 * Recording callback that forwards every event to the wrapped listener. When a recording finishes,
 * it hands the file to the manager for sending only if its duration lies between 2 and 60 seconds.
 */
package com.brivaza.sellerbuyer.common;

import com.brivaza.framework.util.ToastUtil;

import java.io.File;

class VoiceCallbackImpl implements RecordCallback {
    final BaseMessageManager manager;
    final RecordCallback listener;

    VoiceCallbackImpl(BaseMessageManager manager, RecordCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onRecordStarted() {
        listener.onRecordStarted();
    }

    @Override
    public void onRecordProgress(long progress) {
        listener.onRecordProgress(progress);
    }

    @Override
    public void onRecordFinished(File file, long duration) {
        // Bounds are in milliseconds: 1999 and 60000 only show a toast, while 2000 and 59999 are
        // sent. The listener hears of the finish in every case.
        if (duration < 2000) {
            ToastUtil.show(manager.activity, "录音时间不能少于2秒");
        } else if (duration >= 60000) {
            ToastUtil.show(manager.activity, "录音时间不能多于60秒");
        } else {
            manager.sendVoice(file, duration);
        }
        listener.onRecordFinished(file, duration);
    }

    @Override
    public void onRecordError() {
        listener.onRecordError();
    }
}
