/*
 * Translates the worker threads' numeric codes into listener calls on the thread whose looper
 * backs the VoicePlayer's handler. Codes 1 to 4 go to the recording listener and codes 11 to 14 to
 * the playback listener.
 */
package com.brivaza.sellerbuyer.common;

import android.os.Handler;
import android.os.Message;

/**
 * recorder handler callback
 */
class RecorderHandlerCallback implements Handler.Callback {
    final VoicePlayer recorder;

    RecorderHandlerCallback(VoicePlayer recorder) {
        this.recorder = recorder;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                recorder.listener.onRecordStarted();
                break;
            case 2:
                recorder.listener.onRecordError();
                break;
            case 3:
                recorder.listener.onRecordFinished(recorder.outputFile, recorder.getDuration());
                break;
            case 4:
                recorder.listener.onRecordProgress(System.currentTimeMillis() - recorder.startTime);
                break;
            case 11:
                recorder.playListener.onPlayStarted();
                break;
            case 12:
                recorder.playListener.onPlayStopped();
                // Clearing playThread after a stop, an error or a completion lets the next
                // startPlaying create a new thread, because it starts one only when this field is
                // null.
                recorder.playThread = null;
                break;
            case 13:
                recorder.playListener.onPlayError();
                recorder.playThread = null;
                break;
            case 14:
                recorder.playListener.onPlayCompleted();
                recorder.playThread = null;
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback as well.
        return false;
    }
}
