/*
 * Runs when the bee's entry animation ends and picks the next phase from the view's closing flag.
 * While still loading, it starts the looping bounce, the frame flipping and the text fade-in. Once
 * closing, it skips the bounce and sends the bee and its tail straight to the exit.
 */
package com.brivaza.sellerbuyer.ui.base;

import android.view.animation.Animation;

class BeeLoopListener extends LoadingAnimationListener {
    final LoadingBeeView bee;

    BeeLoopListener(LoadingBeeView bee) {
        super(bee);
        this.bee = bee;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        if (!bee.closing) {
            // 小蜜图片振动效果
            bee.beeBounceAnimation.setAnimationListener(new BeeRestartListener(this));
            bee.beeImage.startAnimation(bee.beeBounceAnimation);
            // 小蜜图片加载动画
            bee.beeFrames.start();
            //文本加载
            bee.loadingText.startAnimation(bee.textFadeInAnimation);
            // 小蜜图片视窗显示图片
            bee.beeImage.setImageDrawable(bee.beeFrames);
        } else {
            // 从起点走向终点
            bee.beeImage.startAnimation(bee.beeFadeOutAnimation);
            bee.beemImage.startAnimation(bee.beemFadeAnimation);
        }
    }
}
