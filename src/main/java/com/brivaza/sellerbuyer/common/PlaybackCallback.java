/*
 * Playback events that RecorderHandlerCallback delivers for codes 11 to 14.
 */
package com.brivaza.sellerbuyer.common;

/**
 * 播放回调
 */
public interface PlaybackCallback {

    /**
     * 开始播放
     */
    void onPlayStarted();

    /**
     * 播放出错
     */
    void onPlayError();

    void onPlayCompleted();

    void onPlayStopped();
}
