/*
 * On any broadcast it receives, sets AddStoreInfoActivity's result to RESULT_OK and closes that
 * activity, so the caller sees success.
 */
package com.brivaza.seller.business.login.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AddStoreFinishReceiver extends BroadcastReceiver {

    final AddStoreInfoActivity activity;

    AddStoreFinishReceiver(AddStoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
