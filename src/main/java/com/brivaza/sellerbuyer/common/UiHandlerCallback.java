/*
 * Drives the editor's recording UI from posted messages. Message 1 redraws the elapsed-time label
 * from recordDuration; message 2 stops a recording that hit the time limit, resets the voice ops
 * and shows a toast.
 */
package com.brivaza.sellerbuyer.common;

import android.os.Handler;
import android.os.Message;

import com.brivaza.framework.util.ToastUtil;

/**
 * timer handler callback
 */
class UiHandlerCallback implements Handler.Callback {
    final MultiEditor editor;

    UiHandlerCallback(MultiEditor editor) {
        this.editor = editor;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 1 refreshes the recording label; message 2 enforces the time limit.
        switch (msg.what) {
            case 1:
                // Tenths of a second, e.g. 12345 ms: 12345/100 = 123, /10.0 = 12.3, shown as
                // "12.3s".
                editor.voiceOp2.setText("正在录音\n" + Math.floor(editor.recordDuration / 100L) / 10.0 + "s");
                break;
            case 2:
                // The touch timer is cancelled first so it cannot post again while recording is
                // being stopped.
                if (editor.touchTimer != null) {
                    editor.touchTimer.cancel();
                    editor.touchTimer = null;
                }
                editor.stopRecording();
                editor.resetVoiceOps();
                ToastUtil.show(editor.getContext(), "录音时间不能超过60秒");
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well; message codes other
        // than 1 and 2 are ignored here.
        return false;
    }
}
