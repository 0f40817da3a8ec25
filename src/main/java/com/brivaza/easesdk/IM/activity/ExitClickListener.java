/*
 * Closes the chat screen, clearing the chat-active flag in BusManager before the activity
 * finishes.
 */
package com.brivaza.easesdk.IM.activity;

import android.view.View;

import app.event.bus.BusManager;

class ExitClickListener implements View.OnClickListener {
    final ChatActivity activity;

    ExitClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BusManager.getInstance().setChatActive(false);
        activity.finish();
    }
}
