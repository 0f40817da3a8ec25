/*
 * Hides the view of a SlideOutRunnable when its slide-out animation ends, so children that have
 * slid off stay invisible; of the four callbacks, only onAnimationEnd acts.
 */
package com.brivaza.seller.business.fast_upload.dialog;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class SlideOutEndListener implements Animator.AnimatorListener {
    final SlideOutRunnable slideOut;

    SlideOutEndListener(SlideOutRunnable slideOut) {
        this.slideOut = slideOut;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        slideOut.view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }
}
