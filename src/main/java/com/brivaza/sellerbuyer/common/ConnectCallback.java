/*
 * Activity lifecycle listener that cancels the manager's retry timer and purges its cancelled
 * tasks when the activity is destroyed, before the normal teardown continues.
 */
package com.brivaza.sellerbuyer.common;

import com.brivaza.framework.app.ActivityListener;

/**
 * lifecycle listener that stops the timer
 */
class ConnectCallback extends ActivityListener {
    final BaseMessageManager manager;

    ConnectCallback(BaseMessageManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onDestroy() {
        manager.retryTimer.cancel();
        manager.retryTimer.purge();
        super.onDestroy();
    }
}
