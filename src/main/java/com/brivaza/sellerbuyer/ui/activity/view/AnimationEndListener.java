/*
 * Animation listener that stops the HeaderLoadingLayout's beeCircleView animation and hides the
 * view once the animation completes.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the bee has flown back to its start, hides the flying copy of the HeaderLoadingLayout.
 */
class AnimationEndListener implements Animation.AnimationListener {
    final HeaderLoadingLayout layout;

    AnimationEndListener(HeaderLoadingLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Stops the finished animation on the view before GONE takes it out of layout.
        layout.beeCircleView.clearAnimation();
        layout.beeCircleView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
