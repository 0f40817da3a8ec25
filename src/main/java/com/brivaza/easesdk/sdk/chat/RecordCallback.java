package com.brivaza.easesdk.sdk.chat;

/**
 * Told when a voice recording made by EaseVoiceRecorderView has finished and is kept.
 */
public interface RecordCallback {

    /**
     * @param voiceFilePath the recorded file
     * @param voiceTimeLength its length in seconds
     */
    void onRecordFinished(String voiceFilePath, int voiceTimeLength);
}
