/*
 * Receiver that UserTagFragment registers for two actions. The user-tag update refetches tags from
 * the server. Any other action, here the customer update, recomputes the empty-state button from
 * the local customer count.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TagUpdateReceiver extends BroadcastReceiver {
    final UserTagFragment fragment;

    TagUpdateReceiver(UserTagFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.brivaza.seller.receiver.action.update.usertag.data".equals(action)) {
            fragment.refreshTags();
        } else {
            fragment.updateEmptyState();
        }

    }
}
