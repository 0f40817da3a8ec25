/*
 * Opens or closes the emoji panel through ChatPanel.toggleEmojiPanel when the emoji button is
 * clicked.
 */
package com.brivaza.easesdk.IM.chat;

import android.view.View;

class EmojiToggleClickListener implements View.OnClickListener {

    final ChatPanel panel;

    EmojiToggleClickListener(ChatPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.toggleEmojiPanel();
    }

}
