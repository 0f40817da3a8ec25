/*
 * Delayed step of toggleEmojiPanel that shows the emoji panel and marks its button active.
 */
package com.brivaza.easesdk.IM.chat;

class ShowEmojiPanelTask implements Runnable {

    final ChatPanel panel;

    ShowEmojiPanelTask(ChatPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.showEmojiPanel();
    }
}
