/*
 * Blocks reordering while a reorder animation runs by clearing the grid's allowReorder flag at the
 * start and setting it again at the end.
 */
package com.brivaza.seller.business.popularize_goods.view.draggridview;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class DragAnimationListener extends AnimatorListenerAdapter {

    final DragGridView gridView;

    DragAnimationListener(DragGridView gridView) {
        super();
        this.gridView = gridView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // This stops a new move from beginning in the middle of an animation.
        gridView.allowReorder = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        gridView.allowReorder = true;
    }

}
