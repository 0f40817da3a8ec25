/*
 * Dialog button handler bound to one message; because the button index is ignored, any button of
 * the dialog calls resendMessage with that message.
 */
package com.brivaza.easesdk.IM.activity;

import android.content.DialogInterface;

import com.hyphenate.chat.EMMessage;

class DeleteMessageClickListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;
    final EMMessage message;

    DeleteMessageClickListener(ChatActivity activity, EMMessage message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.resendMessage(message);
    }
}
