/*
 * Broadcast receiver bound to one MyMessageActivity. On any delivered intent it calls
 * loadMessageCount without reading the intent, so this refresh runs without the loading page that
 * the error-view retry shows first.
 */
package com.brivaza.seller.business.message.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "com.brivaza.seller.receiver.message.count" (a pushed message arrived) and asks the
 * server for the category counts again.
 */
class MyMessageCountReceiver extends BroadcastReceiver {

    final MyMessageActivity activity;

    MyMessageCountReceiver(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadMessageCount();
    }
}
