// Stand-in for the Hyphenate demo's incoming-call receiver (not in the tree). MainActivity registers it
// for EMCallManager's incoming-call action. The IM relay carries no calls and the tree has no call
// screen to open, so an incoming call is only logged.
package com.brivaza.easesdk.IM.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.util.EMLog;

public class CallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EMLog.d("CallReceiver", "incoming call from " + intent.getStringExtra("from") + ", no call screen");
    }
}
