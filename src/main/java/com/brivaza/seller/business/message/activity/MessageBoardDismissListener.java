/*
 * Only dismisses the activity's shared dialog field. It holds no position, so one instance can
 * serve any confirmation.
 */
package com.brivaza.seller.business.message.activity;

import android.view.View;

/**
 * Cancel button of the delete confirmation: closes it and deletes nothing.
 */
class MessageBoardDismissListener implements View.OnClickListener {

    final MessageBoardActivity activity;

    MessageBoardDismissListener(MessageBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
