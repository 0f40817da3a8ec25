/*
 * Handler that turns every message it receives into a timeout check on the manager. It holds the
 * manager only weakly, so queued messages do not keep it alive, and messages that arrive after it
 * is collected do nothing.
 */
package com.brivaza.sellerbuyer.common;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * timeout handler for pending messages
 */
public class MessageAdapter extends Handler {
    private WeakReference<BaseMessageManager> manager;

    MessageAdapter(BaseMessageManager manager) {
        this.manager = new WeakReference<>(manager);
    }

    @Override
    public void handleMessage(Message msg) {
        BaseMessageManager instance = manager.get();
        if (instance != null) instance.checkTimeouts();
    }
}
