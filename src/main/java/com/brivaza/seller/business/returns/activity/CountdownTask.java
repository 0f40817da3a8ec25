/*
 * A TimerTask that counts down one second per run and pushes each value to a TextView on the UI
 * thread through CountdownUpdater.
 */
package com.brivaza.seller.business.returns.activity;

import android.widget.TextView;

import com.brivaza.framework.util.Countdown;
import com.brivaza.framework.util.DateFormatUtil;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    TextView textView;

    int stringResId;

    Countdown timer;

    final ReturnsDetailActivity activity;

    public CountdownTask(ReturnsDetailActivity activity, long lestTime, TextView textView, int stringResId) {
        super();
        this.activity = activity;
        // lestTime is handed to DateFormatUtil.createCountdown, and each run reads and moves that
        // countdown.
        this.timer = DateFormatUtil.createCountdown(lestTime);
        this.textView = textView;
        this.stringResId = stringResId;
    }

    @Override
    public void run() {
        boolean isFinished = false;
        // The task stops once less than one second remains. For example, 2500 ms becomes 1500,
        // then 500, and on the next run 500 < 1000, so the task cancels and stops decrementing.
        if (timer.getRemainingMillis() < 1000L) {
            this.cancel();
            isFinished = true;
        }
        // run() executes on the Timer thread, and views may only be changed on the main thread.
        activity.runOnUiThread(new CountdownUpdater(this));
        if (!isFinished) {
            timer.advance(-1000L);
        }

    }

}
