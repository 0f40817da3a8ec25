/*
 * Passes the message list captured at construction to the chat adapter's updateMessages when the
 * task runs.
 */
package com.brivaza.easesdk.IM.activity;

import java.util.List;

class MessagesLoadTask implements Runnable {
    final ChatActivity activity;
    final List list;

    MessagesLoadTask(ChatActivity chatActivity, List messages) {
        activity = chatActivity;
        list = messages;
    }

    @Override
    public void run() {
        activity.messageAdapter.updateMessages(list);
    }
}
