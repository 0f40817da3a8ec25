/*
 * Broadcast receiver for AllCustomerFragment that acts on two actions. A repository update posts
 * to the handler, so refreshCustomerList re-reads the store, and the lock-fans action re-requests
 * the footprint counts. Null or other actions are ignored.
 */
package com.brivaza.seller.business.customermanager.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

/**
 * 客户数据更新广播
 */
class CustomerUpdateReceiver extends BroadcastReceiver {
    private final AllCustomerFragment fragment;

    CustomerUpdateReceiver(AllCustomerFragment allCustomerFragment) {
        this.fragment = allCustomerFragment;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ((action != null) && (action.equals("com.brivaza.seller.receiver.action.update.customer.repository"))) {
            Message.obtain(this.fragment.handler).sendToTarget();
        } else if ((action != null) && (action.equals("com.brivaza.seller.action.lock.fans"))) {
            this.fragment.refreshFootprint();
        }
    }
}
