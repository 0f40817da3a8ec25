/*
 * A broadcast receiver bound to one MessageActivity. Each intent received, whatever it carries,
 * leads to a refreshLocalMessages call on that activity; the intent itself is never read.
 */
package com.brivaza.seller.business.message.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "com.brivaza.seller.revice.data" (new chat data) and shows the newest local message again.
 */
class ExitClickListener extends BroadcastReceiver {

    final MessageActivity activity;

    ExitClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshLocalMessages();
    }
}
