/*
 * On a long press, puts the shared MultiEditor into recording mode: it marks the voice button
 * selected, shows the voice options panel, resets the duration to zero and starts recording, then
 * starts a repeating timer if none is running.
 */
package com.brivaza.sellerbuyer.common;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

class LongPressListener extends GestureDetector.SimpleOnGestureListener {
    LongPressListener(MultiEditor multiEditor) {
        editor = multiEditor;
    }
    
    final MultiEditor editor;
    
    @Override
    public void onLongPress(MotionEvent e) {
        editor.voiceButton.setText("松开发送");
        editor.voiceButton.setSelected(true);
        editor.voiceOpsLayout.setVisibility(View.VISIBLE);
        editor.recordDuration = 0;
        this.editor.voiceState = VoiceState.RECORDING;
        this.editor.startRecording();
        
        // The null check stops a second long press from scheduling a second timer while one
        // exists; the task first runs 100 ms after scheduling and then every 100 ms.
        if (this.editor.touchTimer == null) {
            this.editor.touchTimer = new Timer();
            this.editor.touchTimer.schedule(new VoiceTimerTask(this), 100, 100);
        }
        super.onLongPress(e);
    }
}
