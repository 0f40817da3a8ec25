/*
 * Passes each touch on the voice button to the panel's current primaryMenuListener and reports it
 * as handled only if that listener says so; with no listener set, the touch is left unhandled.
 */
package com.brivaza.easesdk.IM.chat;

import android.view.MotionEvent;
import android.view.View;

class ChatPanelTouchListener implements View.OnTouchListener {

    final ChatPanel panel;

    ChatPanelTouchListener(ChatPanel panel) {
        this.panel = panel;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        if (panel.primaryMenuListener != null) {
            handled = panel.primaryMenuListener.onTouch(v, event);
        }
        return handled;
    }
}
