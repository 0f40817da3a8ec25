/*
 * Broadcast receiver for the group management screen that reloads its customers on any intent it
 * receives. Which actions reach it depends on the filter used when it is registered.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GroupManagerReceiver extends BroadcastReceiver {
    /**
     * 分组管理.
     */
    final GroupManagerActivity activity;

    GroupManagerReceiver(final GroupManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        activity.loadCustomers();
    }
}
