package com.brivaza.sellerbuyer.common;

/**
 * Receives start, stop and error events relayed by PlaybackCallbackImpl when recordCount is 2.
 */
public interface VoiceRecorder {

    void onStart();

    void onStop();

    void onError();
}
