/*
 * Click handler that makes the chat screen send its product message when the attached view is
 * tapped.
 */
package com.brivaza.easesdk.IM.activity;

import android.view.View;

class LinkClickListener implements View.OnClickListener {
    final ChatActivity activity;

    LinkClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendProductMessage();
    }
}
