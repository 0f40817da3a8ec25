/*
 * Download listener that plays a voice file once it has arrived. On success it clears the player's
 * playing flag, then starts playback of the file with the stored callback. Start, error and cancel
 * events are ignored.
 */
package com.brivaza.sellerbuyer.common;

import com.brivaza.sellerbuyer.util.DownloadStateListener;

import java.io.File;

class MessageCallback implements DownloadStateListener {
    final BaseMessageManager manager;
    final PlaybackCallback listener;

    MessageCallback(BaseMessageManager manager, PlaybackCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onStart(int taskId) {

    }

    @Override
    public void onSuccess(int taskId, File file) {
        manager.voicePlayer.cancelPlaying();
        manager.voicePlayer.startPlaying(file, listener);
    }

    @Override
    public void onError(int taskId) {

    }

    @Override
    public void onCancel(int taskId) {

    }
}
