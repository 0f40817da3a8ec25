/*
 * A button that, on each click, forwards to the caller's listener and then disables itself and
 * shows a per-second countdown, restoring its earlier label when the time runs out. Countdown
 * state lives in remainingTime and counting, advanced by tickRunnable reposting itself every
 * second on the view's handler. saveState and restoreState carry the countdown across activity
 * recreation using wall-clock time, and an optional CountdownCallback hears when it resets.
 */
package com.brivaza.seller.ui.activity.shopmanager.pwdmanage;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class TimeKeepingButton extends Button implements View.OnClickListener {
    private OnClickListener clickListener;
    private boolean counting = false;
    private String originalText = "";
    private long countdownDuration = 10000L;
    private CountdownCallback callback;

    /**
     * Each tick takes one second off remainingTime; starting from 3000 the label shows 2s and then
     * 1s, and the third tick reaches 0 and resets instead of reposting.
     */
    Runnable tickRunnable = new Runnable() {
        public void run() {
            remainingTime = remainingTime - 1000;
            if (remainingTime <= 0L) {
                counting = false;
                resetCountdown();
                return;
            }
            showRemaining(remainingTime);
            postDelayed(this, 1000);
        }
    };
    long remainingTime;

    private void showRemaining(long time) {
        // Whole seconds are truncated, so 59500 ms displays as 59.
        setText(String.format("%ss后重新获取", Integer.valueOf((int) (time / 1000L))));
    }

    public TimeKeepingButton(Context context) {
        super(context);
        // Registers through super so the view's real listener is this object; the override below
        // only stores an outside listener, which onClick forwards to.
        super.setOnClickListener(this);
    }

    public TimeKeepingButton(Context context, AttributeSet set) {
        super(context, set);
        super.setOnClickListener(this);
    }

    public TimeKeepingButton(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        super.setOnClickListener(this);
    }

    /**
     * 停止定时更新显示
     */
    public final void resetCountdown() {
        setEnabled(true);
        // Clearing the pending tick stops the repost chain even when reset is called from outside
        // the runnable.
        removeCallbacks(tickRunnable);
        setText(originalText);
        remainingTime = 0;
        counting = false;
        if (callback != null) {
            callback.onCountdownReset();
        }
    }

    /**
     * 保存当前状态
     */
    public final void saveState(Bundle bundle) {
        bundle.putString("preText", originalText);
        bundle.putBoolean("isCounting", counting);
        bundle.putLong("time", remainingTime);
        bundle.putLong("savedTime", System.currentTimeMillis());
    }

    /**
     * 开始倒计时
     * @param view  视图
     * @param remainingTime	倒计时的毫秒数，若为null则默认为总时长
     */
    public final void startCountdown(View view, Long remainingTime) {
        originalText = getText().toString();
        view.setEnabled(false);
        // Dropping any pending tick first keeps a single repost chain running when a countdown is
        // restarted.
        removeCallbacks(tickRunnable);
        if (remainingTime == null) {
            this.remainingTime = countdownDuration;
        } else {
            this.remainingTime = remainingTime;
        }
        counting = true;
        showRemaining(this.remainingTime);
        postDelayed(tickRunnable, 1000);
    }

    public final void setCountdownCallback(CountdownCallback callback) {
        this.callback = callback;
    }

    public final void setMinuteDuration() {
        countdownDuration = 60000L;
    }

    /**
     * 恢复上次的状态
     */
    public final void restoreState(Bundle bundle) {
        if (bundle != null) {
            originalText = bundle.getString("preText");
            counting = bundle.getBoolean("isCounting", false);
            if (counting) {
                long now = System.currentTimeMillis();
                // Elapsed wall-clock time since saveState; for example, a saved time of 40000 ms
                // after 15000 ms away restarts the countdown at 25000 ms.
                long pastTime = now - bundle.getLong("savedTime", now);
                if (pastTime >= countdownDuration) {
                    counting = false;
                } else {
                    remainingTime = bundle.getLong("time");
                    remainingTime = remainingTime - pastTime;
                    if (remainingTime <= 0) {
                        remainingTime = 0L;
                    } else {
                        startCountdown(this, remainingTime);
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        startCountdown(v, null);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }
}
