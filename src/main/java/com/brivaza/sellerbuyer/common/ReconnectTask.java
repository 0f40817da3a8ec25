/*
 * Timer task that runs on the Timer's thread and only posts an empty message to the manager's
 * timeoutChecker handler, so the check itself runs on that handler's thread.
 */
package com.brivaza.sellerbuyer.common;

import android.os.Message;

import java.util.TimerTask;

/**
 * timeout checker task
 */
class ReconnectTask extends TimerTask {
    final BaseMessageManager manager;

    ReconnectTask(BaseMessageManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void run() {
        Message.obtain(manager.timeoutChecker).sendToTarget();
    }
}
