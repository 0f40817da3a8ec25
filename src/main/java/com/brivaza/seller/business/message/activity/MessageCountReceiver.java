/*
 * Broadcast receiver bound to one MessageActivity. Each intent delivered, whatever it carries,
 * triggers loadHomeData on that activity, and the intent's extras are never read.
 */
package com.brivaza.seller.business.message.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "com.brivaza.seller.receiver.message.count" (a push changed the message counts) and reloads
 * the message home figures.
 */
class MessageCountReceiver extends BroadcastReceiver {

    final MessageActivity activity;

    MessageCountReceiver(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadHomeData();
    }
}
