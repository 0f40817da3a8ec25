/*
 * Runs when the bounce ends, which happens when close cancels the repeating bounce. It fades the
 * text out, swaps the frame drawable back for the still bee image, and starts the exit moves for
 * the bee and its tail.
 */
package com.brivaza.sellerbuyer.ui.base;

import android.view.animation.Animation;

import com.brivaza.sellerbuyer.DrawableRes;

class BeeRestartListener extends LoadingAnimationListener {
    final BeeLoopListener parent;

    BeeRestartListener(BeeLoopListener parent) {
        super(parent.bee);
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        parent.bee.loadingText.startAnimation(parent.bee.textFadeOutAnimation);
        parent.bee.beeImage.setImageResource(DrawableRes.bee);
        parent.bee.beeImage.startAnimation(parent.bee.beeFadeOutAnimation);
        parent.bee.beemImage.startAnimation(parent.bee.beemFadeAnimation);
    }
}
