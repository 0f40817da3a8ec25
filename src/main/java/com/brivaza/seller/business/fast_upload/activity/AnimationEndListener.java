/*
 * Scrolls the fast-upload page's scroll view to the bottom once an animation ends. The start and
 * repeat callbacks do nothing, and the listener keeps no state of its own.
 */
package com.brivaza.seller.business.fast_upload.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * 展开动画结束后滚动到底部，让展开的内容可见
 */
class AnimationEndListener implements Animation.AnimationListener {

    final GoodsFastUploadActivity activity;

    AnimationEndListener(GoodsFastUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
