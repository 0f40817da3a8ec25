/*
 * Writes the recorder's outcome into the editor's voice fields, then acts on voiceState. PREVIEW
 * shows the play controls, SEND also sends the clip, and an error shows a toast, hides the voice
 * ops layout and resets the state.
 */
package com.brivaza.sellerbuyer.common;

import android.view.View;

import com.brivaza.framework.util.ToastUtil;

import java.io.File;

/**
 * record callback of the editor
 */
class RecordCallbackImpl implements RecordCallback {
    /**
     * Callback target; it reads and writes the editor's voice fields directly, so it must only run
     * on the editor's thread.
     */
    final MultiEditor editor;

    RecordCallbackImpl(MultiEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onRecordStarted() {
        // Seeds recordDuration from the player's elapsed time; nothing is seeded without a player.
        if (editor.voicePlayer != null)
            editor.recordDuration = editor.voicePlayer.getDuration();
    }

    /**
     * Progress ticks are dropped, so recordDuration changes here only at start and at finish.
     */
    @Override
    public void onRecordProgress(long duration) {}

    @Override
    public void onRecordFinished(File file, long duration) {
        // File and duration are stored in every state, even when the recording is discarded below.
        editor.recordDuration = duration;
        editor.voiceFile = file;
        if (editor.voiceState == VoiceState.PREVIEW) {
            editor.showPlayState(true);
        } else if (editor.voiceState == VoiceState.SEND) {
            // sendVoice runs after voiceFile and recordDuration were stored above.
            editor.showPlayState(false);
            editor.sendVoice();
        } else {
            // Any other state, such as CANCELED, drops the recording and returns to idle.
            editor.voiceState = VoiceState.NONE;
        }
    }

    @Override
    public void onRecordError() {
        ToastUtil.show(editor.getContext(), "record error");
        editor.voiceOpsLayout.setVisibility(View.GONE);
        // Unlike the finished path, an error leaves voiceFile and recordDuration as they were.
        editor.voiceState = VoiceState.NONE;
    }
}
