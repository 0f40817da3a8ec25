/*
 * Fires when the bee's exit animation ends and reports stage 0 and then stage 1, back to back, to
 * the listener stored on the view; if none is set, it does nothing.
 */
package com.brivaza.sellerbuyer.ui.base;

import android.view.animation.Animation;

class CloseAnimationListener extends LoadingAnimationListener {
    final LoadingBeeView bee;

    CloseAnimationListener(LoadingBeeView bee) {
        super(bee);
        this.bee = bee;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        if (bee.loadingCloseListener != null) {
            bee.loadingCloseListener.onStage(0);
            bee.loadingCloseListener.onStage(1);
        }
    }
}
