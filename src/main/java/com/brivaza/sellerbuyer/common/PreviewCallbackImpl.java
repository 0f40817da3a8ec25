/*
 * Playback callback for one editor. Unlike the routed playback callback, it reads no recordCount,
 * so every event from the player it is attached to reaches the editor.
 */
package com.brivaza.sellerbuyer.common;

import com.brivaza.framework.util.ToastUtil;

/**
 * play callback of the editor
 */
class PreviewCallbackImpl implements PlaybackCallback {
    /**
     * Both completed and stopped end through onRecordEnd; an error only shows a toast and leaves
     * state as is.
     */
    final MultiEditor editor;

    PreviewCallbackImpl(MultiEditor editor) {
        this.editor = editor;
    }

    /**
     * The start event is ignored; the editor only learns how playback ended.
     */
    @Override
    public void onPlayStarted() {}

    @Override
    public void onPlayError() {
        ToastUtil.show(editor.getContext(), "play error");
    }

    @Override
    public void onPlayCompleted() {
        editor.onRecordEnd();
    }

    @Override
    public void onPlayStopped() {
        editor.onRecordEnd();
    }
}
