/*
 * Each instance holds the list position chosen when the confirmation was built. On click it closes
 * the activity's shared dialog first, then calls deleteBoard with that position.
 */
package com.brivaza.seller.business.message.activity;

import android.view.View;

/**
 * OK button of the delete confirmation: closes it and deletes the message at the given position.
 */
class MessageBoardDeleteClickListener implements View.OnClickListener {

    final MessageBoardActivity activity;
    final int position;

    MessageBoardDeleteClickListener(MessageBoardActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.deleteBoard(position);
    }
}
