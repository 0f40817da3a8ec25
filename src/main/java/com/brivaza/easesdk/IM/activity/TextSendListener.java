/*
 * Sends typed text only when it has non-whitespace content; the untrimmed text is what gets sent,
 * so surrounding spaces are kept.
 */
package com.brivaza.easesdk.IM.activity;

import android.text.TextUtils;

import com.brivaza.easesdk.IM.chat.MessageSendListener;

class TextSendListener implements MessageSendListener {
    final ChatActivity activity;

    TextSendListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSend(String content) {
        if (!TextUtils.isEmpty(content.trim())) {
            activity.sendTextMessage(content);
        }
    }
}
