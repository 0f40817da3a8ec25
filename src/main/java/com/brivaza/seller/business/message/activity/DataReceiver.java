/*
 * A broadcast receiver bound to one MyMessageActivity. Every intent it receives, whatever it
 * carries, makes that activity call refreshRecords; the intent's content is never read.
 */
package com.brivaza.seller.business.message.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "com.brivaza.seller.revice.data" (new chat data) and rebuilds the message list, so
 * conversation rows show the new unread counts.
 */
class DataReceiver extends BroadcastReceiver {

    final MyMessageActivity activity;

    DataReceiver(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshRecords();
    }
}
