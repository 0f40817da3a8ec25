/*
 * Reinitialises the conversation list, reloads the messages, then scrolls to the latest, running
 * these three steps in order.
 */
package com.brivaza.easesdk.IM.activity;

class VideoRefreshDelayedTask implements Runnable {
    final ChatActivity activity;

    VideoRefreshDelayedTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initConversationList();
        activity.refreshMessages();
        activity.scrollToLatest();
    }
}
