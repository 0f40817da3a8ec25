/*
 * Tapping any item in the message list closes the emoji panel; the position and id of the tapped
 * item are ignored.
 */
package com.brivaza.easesdk.IM.activity;

import android.view.View;
import android.widget.AdapterView;

class ChatItemClickListener implements AdapterView.OnItemClickListener {
    final ChatActivity activity;

    ChatItemClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        activity.chatPanel.hideEmojiPanel();
    }
}
