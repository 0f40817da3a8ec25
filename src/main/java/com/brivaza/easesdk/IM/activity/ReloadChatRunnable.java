/*
 * Rebuilds the conversation list, then updates the unread indicator so it matches the rebuilt
 * list.
 */
package com.brivaza.easesdk.IM.activity;

class ReloadChatRunnable implements Runnable {
        final ChatActivity activity;

        ReloadChatRunnable(ChatActivity chatActivity) {
            activity = chatActivity;
        }

        @Override
        public void run() {
            activity.initConversationList();
            activity.updateUnreadDot();
        }
    }
