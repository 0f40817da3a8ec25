/*
 * Timer task that counts down from 60 and posts each remaining value to a handler as the message's
 * what field.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
    int remaining;
    private Handler handler;

    CountdownTask(Handler handler) {
        this(handler, 60);
    }

    private CountdownTask(Handler handler, int startFrom) {
        this.handler = handler;
        // A start value of zero or below falls back to 60.
        this.remaining = startFrom > 0 ? startFrom : 60;
    }

    @Override
    public void run() {
        // Decrements before sending, so the first message carries 59 and the last carries 0; runs
        // after that send nothing.
        remaining--;
        if (remaining >= 0) {
            Message.obtain(handler, remaining).sendToTarget();
        }
    }
}
