/*
 * Animates the owner's scroll from fromPosition to toPosition over duration milliseconds,
 * reposting itself every 16 ms until it reaches the target or is cancelled. Its first run only
 * records the start time.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * 平滑移动Runnable
 *
 */
final class SmoothScrollRunnable implements Runnable {
    /**
     * 插值器
     */
    private final Interpolator interpolator;
    private final int fromPosition;
    private final int toPosition;
    private final long duration;
    final PullToRefreshView owner;
    private boolean running;
    /**
     * 开始时间
     */
    private long startTime = -1;
    private int lastPosition = -1;

    public SmoothScrollRunnable(PullToRefreshView pullToRefreshView, int fromY, int toY, long duration) {
        owner = pullToRefreshView;
        running = true;
        fromPosition = fromY;
        toPosition = toY;
        this.duration = duration;
        interpolator = new DecelerateInterpolator();
    }

    /**
     * running=false stops a run already in progress from reposting, and removeCallbacks drops the
     * pending one.
     */
    public void cancel() {
        running = false;
        owner.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (duration <= 0) {
            owner.setScrollPosition(0, toPosition);
        } else {
            if (startTime == -1) {
                startTime = System.currentTimeMillis();
            } else {
                // Elapsed time as thousandths of duration, clamped to 0..1000. From -200 to 0 over
                // 300 ms, 150 ms gives t 0.5, and DecelerateInterpolator's 1-(1-t)^2 gives 0.75,
                // so the position is -200 + 150 = -50.
                long newTime = Math.max(Math.min((System.currentTimeMillis() - startTime) * 1000L / duration, 1000L), 0L);
                final int fromToPosition = fromPosition - toPosition;
                lastPosition = fromPosition - Math.round(fromToPosition * interpolator.getInterpolation(newTime / 1000f));
                owner.setScrollPosition(0, lastPosition);
            }
            if (running && toPosition != lastPosition) {
                owner.postDelayed(this, 16);
            }
        }
    }

}
