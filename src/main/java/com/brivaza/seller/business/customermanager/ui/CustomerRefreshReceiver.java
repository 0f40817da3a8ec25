/*
 * Broadcast receiver that makes CustomerManagerFragment recount its customers for every intent it
 * receives; the action is not checked here.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CustomerRefreshReceiver extends BroadcastReceiver {
    final CustomerManagerFragment fragment;

    CustomerRefreshReceiver(CustomerManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshCustomerCount();
    }
}
