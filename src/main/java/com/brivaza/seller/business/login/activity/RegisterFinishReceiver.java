/*
 * Broadcast receiver that finishes the RegisterAcitvity it holds whenever any intent reaches it,
 * without looking at the intent's content.
 */
package com.brivaza.seller.business.login.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RegisterFinishReceiver extends BroadcastReceiver {
    final RegisterAcitvity activity;

    RegisterFinishReceiver(RegisterAcitvity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
