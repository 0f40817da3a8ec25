/*
 * Drives the fling scroll of MutiColumnChartView on the thread its ACTION_UP starts. It adds a
 * shrinking speed to scrollOffset, clamps it and posts a redraw, until the speed falls below 5.
 */
package com.brivaza.seller.business.newstatistics.view;

class FlingRunnable implements Runnable {
    boolean running;
    float velocity;

    final MutiColumnChartView view;

    FlingRunnable(MutiColumnChartView view, float velocity) {
        this.view = view;
        running = true;
        this.velocity = velocity;
        running = true;
    }

    @Override public void run() {
        while (running) {
            final long beginTime = System.currentTimeMillis();
            // Scales by 0.9 and truncates, so 50 becomes 45, 40, 36 and so on; a start of 0 from a
            // tap stops after one step.
            velocity = (int) (0.9F * velocity);
            view.scrollOffset += velocity;
            view.clampScroll();
            view.postInvalidate();
            if (Math.abs(velocity) < 5) {
                running = false;
            }
            long endTime = System.currentTimeMillis();
            long deltaTime = endTime - beginTime;
            if(deltaTime < 20){
                try {
                    Thread.sleep(20 - deltaTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
