/*
 * Handles messages posted to the chat screen: what 1 hides the content layout and refreshes the
 * unread dot, and other codes do nothing.
 */
package com.brivaza.easesdk.IM.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ChatHandler extends Handler {
    final ChatActivity activity;

    ChatHandler(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.contentLayout.setVisibility(View.GONE);
            activity.updateUnreadDot();
        } else if (msg.what == 2) {
        }
    }
}
