/*
 * Starts VideoCallActivity as an incoming call, using the caller id from the "from" extra both as
 * the user name and as the shown nick.
 */
package com.brivaza.easesdk.IM.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivaza.easesdk.IM.activity.VideoCallActivity;

/**
 * Incoming-call receiver that MainActivity registers for the IM call manager's incoming-call action: opens the
 * call screen for the caller, as the chat opens it for the one it calls.
 */
public class CallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String from = intent.getStringExtra("from");
        // A receiver's context is not an activity, so the new-task flag is needed to start one.
        context.startActivity(new Intent(context, VideoCallActivity.class).putExtra("username", from)
                .putExtra("isComingCall", true).putExtra("nick", from).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
