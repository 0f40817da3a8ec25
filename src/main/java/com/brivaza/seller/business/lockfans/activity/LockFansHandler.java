/*
 * Dispatches progress messages for the lock-fans screen. Code 256 updates catch progress and code
 * 512 updates import progress, each with the value in obj. These are the codes posted by
 * ProgressTimerTask and SaveCustomersRunnable; other codes are ignored.
 */
package com.brivaza.seller.business.lockfans.activity;

import android.os.Handler;
import android.os.Message;

class LockFansHandler extends Handler {
    final LockFansActivity activity;

    LockFansHandler(LockFansActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 256:
                this.activity.updateCatchProgress(message.obj);
                break;
            case 512:
                this.activity.updateImportProgress(message.obj);
                break;
            default:
                break;
        }
    }
}
