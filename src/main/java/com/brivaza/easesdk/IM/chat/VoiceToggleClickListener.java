/*
 * Switches between the text row and the voice button through ChatPanel.toggleVoiceInput on each
 * click.
 */
package com.brivaza.easesdk.IM.chat;

import android.view.View;

class VoiceToggleClickListener implements View.OnClickListener {

    final ChatPanel panel;

    VoiceToggleClickListener(ChatPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.toggleVoiceInput();
    }

}
