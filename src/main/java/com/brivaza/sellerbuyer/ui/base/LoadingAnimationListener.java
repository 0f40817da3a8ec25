/*
 * Adapter for Animation.AnimationListener with empty bodies, so subclasses override only the
 * callback they need and reach the view through beeView.
 */
package com.brivaza.sellerbuyer.ui.base;

import android.view.animation.Animation;

/**
 * Base for the LoadingBeeView animation listeners; subclasses act when an animation ends.
 */
abstract class LoadingAnimationListener implements Animation.AnimationListener {

    /**
     * Set once in the constructor and package-private, for subclasses in this package.
     */
    final LoadingBeeView beeView;

    LoadingAnimationListener(LoadingBeeView beeView) {
        this.beeView = beeView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
