/*
 * Default primary listener that relays voice-button touches to the panel's inputMenuListener, read
 * at touch time, so one set later still receives them; with none set, touches stay unhandled.
 */
package com.brivaza.easesdk.IM.chat;

import android.view.MotionEvent;
import android.view.View;

class PrimaryMenuTouchForwarder implements PrimaryMenuListener {

    final ChatPanel panel;

    PrimaryMenuTouchForwarder(ChatPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        if (panel.inputMenuListener != null) {
            handled = panel.inputMenuListener.onTouch(v, event);
        }
        return handled;
    }
}
