/*
 * Opens ChatActivity for a clicked conversation row. The constructor captures the conversation and
 * three id strings. onClick copies the conversation's user name and those strings into intent
 * extras under fixed keys, then starts the activity through the owning row's context.
 */
package com.brivaza.easesdk.IM.chatrow;

import android.content.Intent;
import android.view.View;

import com.brivaza.easesdk.IM.activity.ChatActivity;
import com.hyphenate.chat.EMConversation;

class ConversationClickListener implements View.OnClickListener {
    final EMConversation finalObject;
    final String finalFrom_id;
    final String finalTo_id;
    final String finalIdentity;
    final ConversationRow conversationRow;

    ConversationClickListener(ConversationRow conversationRow, EMConversation conversation, String fromId, String toId, String identity)
    {
        this.conversationRow = conversationRow;
        finalObject = conversation;
        finalFrom_id = fromId;
        finalTo_id = toId;
        finalIdentity = identity;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(conversationRow.context, ChatActivity.class);
        // userId is read from the conversation when the row is clicked, not passed in through the
        // constructor.
        it.putExtra("userId", finalObject.getUserName());
        it.putExtra("from_id", finalFrom_id);
        it.putExtra("to_id", finalTo_id);
        it.putExtra("identity", finalIdentity);
        // context may not be an Activity, and starting an activity from such a context needs
        // FLAG_ACTIVITY_NEW_TASK.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        conversationRow.context.startActivity(it);
    }
}
