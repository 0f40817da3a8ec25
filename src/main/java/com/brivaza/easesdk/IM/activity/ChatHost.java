/*
 * Handles the call screen's messages on the looper it is given and moves the toast and the ring
 * timeout onto the main looper through its own uiHandler. MSG_START checks the IM connection and,
 * for an outgoing call, arms the timeout; MSG_CANCEL and MSG_END disarm it; MSG_REFRESH posts a
 * string event on the app's bus.
 */
package com.brivaza.easesdk.IM.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.hyphenate.chat.EMClient;

import app.event.bus.BusManager;

/**
 * Runs the call screen's steps on its call thread. Starting a call needs the IM server: without it
 * the user is told and the screen closes; with it, the call waits for an answer until the timeout
 * ends it. Cancelling or ending stops that wait; a refresh asks the message list to reload.
 */
class ChatHost extends Handler {

    /** Time an outgoing call rings before it ends as not answered. */
    static final long CALL_TIMEOUT_MS = 50 * 1000;

    final CallActivity context;
    /**
     * The timeout must be removed through this same Handler, because removeCallbacks only drops
     * callbacks posted through the Handler it is called on.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    ChatHost(CallActivity context, Looper looper) {
        super(looper);
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == context.MSG_START) {
            if (!EMClient.getInstance().isConnected()) {
                // Posted to the main looper so the toast is shown on the UI thread.
                uiHandler.post(new ShowNotConnectedToast(this));
                context.finish();
            } else if (!context.isIncoming) {
                // Incoming calls get no timeout; an outgoing one ends as not answered after 50 000
                // ms unless MSG_CANCEL or MSG_END arrives first.
                uiHandler.postDelayed(context.timeoutRunnable, CALL_TIMEOUT_MS);
            }
        } else if (msg.what == context.MSG_CANCEL || msg.what == context.MSG_END) {
            uiHandler.removeCallbacks(context.timeoutRunnable);
        } else if (msg.what == context.MSG_REFRESH) {
            BusManager.getInstance().post("消息列表环信刷新");
        }
    }
}
