/*
 * Moves a chart's scrollOffset with decaying speed on its own thread until the speed drops below
 * 5, clamping and requesting a redraw each step.
 */
package com.brivaza.seller.business.newstatistics.view;

/**
 * 正在惯性滑动的线程
 *
 */
class ChartFlingRunnable implements Runnable {
    boolean running;
    float velocity;

    final ColumnChartView view;

    ChartFlingRunnable(ColumnChartView view, float velocity) {
        this.view = view;
        running = true;
        this.velocity = velocity;
        running = true;
    }

    @Override public void run() {
        while (running) {
            final long beginTime = System.currentTimeMillis();
            // Each step keeps 90% of the speed and truncates it to a whole number, so 100 becomes
            // 90, 81, 72 and so on; any start below 5 runs one step and stops.
            velocity = (int) (0.9F * velocity);
            view.scrollOffset += velocity;
            view.clampScroll();
            view.postInvalidate();
            if (Math.abs(velocity) < 5) {
                running = false;
            }
            long endTime = System.currentTimeMillis();
            long deltaTime = endTime - beginTime;
            // Paces the loop to about one step per 20 ms.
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
