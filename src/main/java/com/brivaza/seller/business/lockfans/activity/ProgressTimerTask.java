/*
 * A timer task that advances a simulated catch progress on each run and posts it to the lock-fans
 * handler as message 256. The count moves by step, except on the run where progress equals
 * totalCount − step, when it moves by one.
 */
package com.brivaza.seller.business.lockfans.activity;

import android.os.Message;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    int progress;
    final LockFansActivity activity;
    int step;

    public ProgressTimerTask(LockFansActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    public void run() {
        // For example, with totalCount 10 and step 2 the progress goes 2, 4, 6, 8, and then 9
        // instead of 10.
        if (this.progress == this.activity.totalCount - this.step) {
            this.progress++;
        } else {
            this.progress += this.step;
        }
        Message message = this.activity.handler.obtainMessage();
        message.what = 256;
        message.obj = Integer.valueOf(this.progress);
        this.activity.handler.sendMessage(message);
    }
}
