/*
 * Runs a reorder animation once, before the next draw, and unregisters itself first so that it
 * fires only for that frame.
 */
package com.brivaza.seller.business.popularize_goods.view.draggridview;

import android.view.ViewTreeObserver;

/**
 * 下一次绘制前执行一次重排动画
 */
class ReorderPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final DragGridView gridView;
    final ViewTreeObserver observer;
    final int position;

    ReorderPreDrawListener(DragGridView gridView, ViewTreeObserver observer, int position) {
        this.gridView = gridView;
        this.observer = observer;
        this.position = position;
    }

    @Override
    public boolean onPreDraw() {
        observer.removeOnPreDrawListener(this);
        // The animation runs from position to one past the last visible cell. Unlike
        // AnimateReorderPreDrawListener, this one leaves dragPosition unchanged.
        gridView.animateReorder(position, gridView.getLastVisiblePosition() + 1);
        return true;
    }

}
