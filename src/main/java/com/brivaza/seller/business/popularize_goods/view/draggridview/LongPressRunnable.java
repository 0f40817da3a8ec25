/*
 * Starts a drag after a long press. It marks the grid as dragging, vibrates for 50 ms, hides the
 * pressed cell, and creates the drag image from dragBitmap at the touch-down point.
 */
package com.brivaza.seller.business.popularize_goods.view.draggridview;

import android.view.View;

class LongPressRunnable implements Runnable {

    final DragGridView gridView;

    LongPressRunnable(DragGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public void run() {
        gridView.isDragging = true;
        gridView.vibrator.vibrate(50);
        gridView.dragView.setVisibility(View.INVISIBLE);
        gridView.createDragImage(gridView.dragBitmap, gridView.downX, gridView.downY);
    }

}
