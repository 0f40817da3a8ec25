/*
 * Scrolls the grid during a drag while the finger is beyond the top or bottom scroll bound. It
 * reposts itself every 25 ms until moveY is back inside the bounds.
 */
package com.brivaza.seller.business.popularize_goods.view.draggridview;

class AutoScrollRunnable implements Runnable {

    final DragGridView gridView;

    AutoScrollRunnable(DragGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void run() {
        int speed = 0;
        if (gridView.getFirstVisiblePosition() == 0 ||
                gridView.getLastVisiblePosition() == gridView.getCount() - 1) {
            gridView.handler.removeCallbacks(gridView.autoScrollRunnable);
        }

        // For example, when moveY is past bottomScrollBound the grid scrolls down 20 px each step,
        // and above topScrollBound it scrolls up by 20. Inside both bounds the speed is 0 and the
        // repeating stops.
        if (gridView.moveY > gridView.bottomScrollBound) {
            speed = 20;
            gridView.handler.postDelayed(gridView.autoScrollRunnable, 25);
        } else if (gridView.moveY < gridView.topScrollBound) {
            speed = -20;
            gridView.handler.postDelayed(gridView.autoScrollRunnable, 25);
        } else {
            speed = 0;
            gridView.handler.removeCallbacks(gridView.autoScrollRunnable);
        }
        gridView.smoothScrollBy(speed, 10);
    }

}
