/*
 * Runs a reorder animation once, just before the next frame is drawn. It unregisters itself,
 * animates cells from the grid's current dragPosition to the new position, and then records that
 * position as dragPosition.
 */
package com.brivaza.seller.business.popularize_goods.view.draggridview;

import android.view.ViewTreeObserver;

/**
 * 下一次绘制前执行重排动画并更新拖动位置
 */
class AnimateReorderPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final DragGridView gridView;
    final ViewTreeObserver observer;
    final int position;

    AnimateReorderPreDrawListener(DragGridView gridView,
                                  ViewTreeObserver observer,
                                  int position) {
        this.gridView = gridView;
        this.observer = observer;
        this.position = position;
    }

    @Override
    public boolean onPreDraw() {
        // Removing the listener first makes it fire for a single frame; if it stayed registered,
        // every later draw would replay the animation.
        observer.removeOnPreDrawListener(this);
        gridView.animateReorder(gridView.dragPosition, position);
        // This is set after the animation call because animateReorder takes the old dragPosition
        // as its start.
        gridView.dragPosition = position;
        return true;
    }

}
