/*
 * Slides one child of the picture dialog down by 600 pixels over 200 ms, using an OffsetEvaluator
 * with offset 100, and hides it through SlideOutEndListener when the animation ends. The child is
 * made visible first, so a child that was still hidden also plays the exit.
 */
package com.brivaza.seller.business.fast_upload.dialog;

import android.view.View;

import com.animation.OffsetEvaluator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

class SlideOutRunnable implements Runnable {

    final PictureSelectDialog dialog;
    final View view;

    SlideOutRunnable(PictureSelectDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(view, "translationY",
                new float[] {0, 600 });
        valueAnimator.setDuration(200);
        OffsetEvaluator bo = new OffsetEvaluator();
        bo.setOffset(100);
        valueAnimator.setEvaluator(bo);
        valueAnimator.start();
        // The listener is added after start; the 200 ms animation ends later, so the end callback
        // still reaches it.
        valueAnimator.addListener(new SlideOutEndListener(this));
    }
}
