/*
 * Shows one child of the picture dialog and slides it up from 600 pixels below its place back to
 * its place over 300 ms, using an OffsetEvaluator with offset 150. PictureSelectDialog posts one
 * of these for each child, with growing delays.
 */
package com.brivaza.seller.business.fast_upload.dialog;

import android.view.View;

import com.animation.OffsetEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

class SlideInRunnable implements Runnable {
    final PictureSelectDialog dialog;
    final View view;

    SlideInRunnable(PictureSelectDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void run() {
        // The child stays hidden from animateChildrenIn until this runs.
        view.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(view, "translationY",
                new float[]{600, 0});
        valueAnimator.setDuration(300);
        OffsetEvaluator bo = new OffsetEvaluator();
        bo.setOffset(150);
        valueAnimator.setEvaluator(bo);
        valueAnimator.start();
    }
}
