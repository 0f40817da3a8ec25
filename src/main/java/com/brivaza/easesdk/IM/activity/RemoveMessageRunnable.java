/*
 * Removes one message, fixed at construction, from the activity's current conversation by its id
 * when run.
 */
package com.brivaza.easesdk.IM.activity;

import com.hyphenate.chat.EMMessage;

class RemoveMessageRunnable implements Runnable {
    final ChatActivity activity;
    final EMMessage message;

    RemoveMessageRunnable(ChatActivity activity, EMMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        activity.conversation.removeMessage(message.getMsgId());
    }
}
