/*
 * Rebuilds the conversation list, reloads the messages and scrolls to the newest one, in that
 * order.
 */
package com.brivaza.easesdk.IM.activity;

class InitialSendTask implements Runnable {
    final ChatActivity activity;

    InitialSendTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initConversationList();
        activity.refreshMessages();
        activity.scrollToLatest();
    }
}
