package com.brivaza.easesdk.IM.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;

/**
 * Incoming-call receiver that MainActivity registers for the IM call manager's incoming-call action. The IM
 * relay carries no calls, so an incoming call is only logged.
 */
public class CallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EMLog.d("CallReceiver", "incoming call from " + intent.getStringExtra("from") + ", no call screen");
    }
}
