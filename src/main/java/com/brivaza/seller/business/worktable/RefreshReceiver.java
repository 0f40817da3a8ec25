/*
 * Updates the worktable's message indicator whenever a broadcast it is registered for arrives; the
 * intent's contents are ignored.
 */
package com.brivaza.seller.business.worktable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {

    final WorkTableFragment2 fragment;

    RefreshReceiver(WorkTableFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.updateMessagePoint();
    }
}
