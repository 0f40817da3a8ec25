/*
 * Bridges a nineoldandroids ValueAnimator to the LoadingView's padding and redraws the view on
 * every frame.
 */
package com.brivaza.sellerbuyer.ui.base;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Applies the animated ring radius to the LoadingView: the padding is what the ring has shrunk
 * from half the diameter.
 */
class ActionClickListener implements ValueAnimator.AnimatorUpdateListener {

    final LoadingView view;

    ActionClickListener(LoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // E.g. a diameter of 100 and an animated radius of 30 give a padding of 20.
        view.padding = view.diameter / 2 - (Integer) animation.getAnimatedValue();
        // invalidate makes onDraw run again with the new padding.
        view.invalidate();
    }
}
