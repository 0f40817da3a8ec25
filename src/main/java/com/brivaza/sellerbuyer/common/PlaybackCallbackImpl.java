/*
 * Routes a voice player's end events into the editor. recordCount has to be set before the event
 * arrives, because each end event reads it once and then clears it to 0.
 */
package com.brivaza.sellerbuyer.common;

/**
 * recordCount picks who hears a playback event: 1 goes to voiceCallback, 2 goes to voiceRecorder,
 * and anything else is dropped.
 */
class PlaybackCallbackImpl implements PlaybackCallback {
    final MultiEditor editor;

    PlaybackCallbackImpl(MultiEditor editor) {
        this.editor = editor;
    }

    /**
     * The start event is ignored, so recordCount survives until an end event arrives.
     */
    @Override
    public void onPlayStarted() {}

    @Override
    public void onPlayError() {
        if (editor.recordCount == 1 && editor.voiceCallback != null) {
            editor.voiceCallback.onPlayError();
        }
        // With value 2, error, completion and stop all end in the recorder's onStop.
        if (editor.recordCount == 2 && editor.voiceRecorder != null) {
            editor.voiceRecorder.onStop();
        }
        // Reset after every event, so each routing applies to exactly one playback outcome.
        editor.recordCount = 0;
    }

    @Override
    public void onPlayCompleted() {
        if (editor.recordCount == 1 && editor.voiceCallback != null) {
            editor.voiceCallback.onPlayCompleted();
        }
        if (editor.recordCount == 2 && editor.voiceRecorder != null) {
            editor.voiceRecorder.onStop();
        }
        editor.recordCount = 0;
    }

    @Override
    public void onPlayStopped() {
        if (editor.recordCount == 1 && editor.voiceCallback != null) {
            editor.voiceCallback.onPlayStopped();
        }
        if (editor.recordCount == 2 && editor.voiceRecorder != null) {
            editor.voiceRecorder.onStop();
        }
        editor.recordCount = 0;
    }
}
