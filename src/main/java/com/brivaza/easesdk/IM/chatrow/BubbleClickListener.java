/*
 * Click listener that passes a bubble tap to the row's onMessageBound with the row's current
 * message, so each subclass decides what a tap opens.
 */
package com.brivaza.easesdk.IM.chatrow;

import android.view.View;

class BubbleClickListener implements View.OnClickListener {
    final BaseMessageRow row;

    BubbleClickListener(BaseMessageRow row) {
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        row.onMessageBound(row.getItem());
    }
}
