/*
 * Mirrors recording progress in owner.tipText, one message per RecordCallback event. A finished
 * recording resets the text to the same idle prompt that VoiceToolPanel.show sets.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import com.brivaza.sellerbuyer.common.RecordCallback;

import java.io.File;

/**
* 语音录制监听
*/
class VoiceRecordListener implements RecordCallback {
    final VoiceToolPanel owner;

    VoiceRecordListener(VoiceToolPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onRecordStarted() {
        owner.tipText.setText("正在录音");
    }

    @Override
    public void onRecordProgress(long time) {
        // time is in milliseconds, shown in seconds with one decimal: 1500 becomes 1.5.
        owner.tipText.setText(String.format("正在录音(%1$.1fs)，松开发送...", time / 1000.0));
    }

    @Override
    public void onRecordFinished(File file, long duration) {
        owner.tipText.setText("按住说话（60s）");
    }

    @Override
    public void onRecordError() {
        owner.tipText.setText("录音出错！");
    }
}
