/*
 * Broadcast receiver for the customer tag screen. The usertag update action reloads tags from the
 * server, and any other received action only refreshes the add button.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UserTagReceiver extends BroadcastReceiver {
    /**
     * 客户标签设置.
     */
    final CustomerTagActivity activity;

    UserTagReceiver(final CustomerTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if ("com.brivaza.seller.receiver.action.update.usertag.data".equals(intent.getAction())) {
            activity.loadTagsFromServer();
        } else {
            activity.refreshAddButton();
        }
    }
}
