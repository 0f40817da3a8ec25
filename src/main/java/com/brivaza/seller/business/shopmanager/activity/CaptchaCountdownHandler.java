/*
 * Relays countdown ticks to a captcha screen through a weak reference, so a pending message does
 * not keep a closed activity alive.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class CaptchaCountdownHandler extends Handler {
    private WeakReference<CaptchaActivity> activityRef;

    CaptchaCountdownHandler(CaptchaActivity activity) {
        activityRef = new WeakReference<CaptchaActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        CaptchaActivity activity = activityRef.get();
        if (activity != null) {
            // The message's what field carries the seconds left; at zero or below the activity is
            // told to stop.
            int time = msg.what;
            activity.onCountdownTick(time);
            if (time <= 0) {
                activity.stopCountdown();
            }
        }
    }
}
