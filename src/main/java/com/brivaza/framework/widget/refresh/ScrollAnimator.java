/*
 * Animates PullRefreshLayout's scrollY from its current value to a target with a
 * DecelerateInterpolator, reposting itself each frame through postCompat. The first run only
 * records the start time; later runs scroll to the eased position. Once running is cleared or the
 * target is reached, it calls the optional settle callback and stops.
 */
package com.brivaza.framework.widget.refresh;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

class ScrollAnimator implements Runnable{
    final PullRefreshLayout layout;
    private SettleCallback callback;
    private int currentY = 0;
    private int targetY = 0;
    private Interpolator interpolator;
    private boolean running;
    private long startTime;
    private int startY;
    private long duration;
    boolean animating;

    public ScrollAnimator(PullRefreshLayout layout, int targetY, long duration, SettleCallback callback) {
        this.layout = layout;
        this.startTime = -1;
        this.duration = 0;
        this.running = true;
        this.targetY = targetY;
        this.callback = callback;
        this.duration = duration;
        interpolator = new DecelerateInterpolator();
        animating = true;
        startY = layout.getScrollY();
        // Because currentY starts at startY, a target equal to the start settles on the first run.
        currentY = startY;
    }

    public void stop() {
        running = false;
        layout.removeCallbacks(this);
        animating = false;
    }

    @Override
    public void run() {
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        } else {
            // With the default 200 ms and 100 ms elapsed this gives 500, which eases to 0.75;
            // going from -150 to 0, that scrolls to -37.
            long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / duration;
            normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);
            float offset = this.targetY - startY;
            currentY = Math.round(this.interpolator.getInterpolation(normalizedTime / 1000F) * offset) + startY;
            layout.scrollTo(0, currentY);
        }
        if (running && (currentY != targetY)) {
            layout.postCompat(this);
        } else {
            if (callback != null) {
                callback.onSettled();
            }
            stop();
        }
    }
}
