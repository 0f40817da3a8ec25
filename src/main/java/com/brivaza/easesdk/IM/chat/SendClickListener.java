/*
 * Sends the trimmed input through messageSendListener and then clears the field; with no listener
 * set, the click does nothing and the text stays.
 */
package com.brivaza.easesdk.IM.chat;

import android.view.View;

class SendClickListener implements View.OnClickListener {

    final ChatPanel panel;

    SendClickListener(ChatPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.messageSendListener != null) {
            panel.messageSendListener.onSend(panel.getUserInput());
            panel.clearInput();
        }
    }
}
