/*
 * Routes an emoji pick to the chat panel: the delete key removes the character or bracketed code
 * before the cursor, and any other entry inserts its image.
 */
package com.brivaza.easesdk.IM.chat;

import com.brivaza.easesdk.IM.common.EmojiBean;

class EmojiSelectForwarder implements EmojiSelectListener {

    final ChatPanel panel;

    EmojiSelectForwarder(ChatPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onSelect(boolean isDelete, EmojiBean emoji) {
        if (isDelete) {
            panel.deleteLastChar();
        } else {
            panel.appendEmoji(emoji);
        }
    }

}
