/*
 * Advances owner.adPager one page per run, wrapping after the last dot: with 3 dots, currentDot 2
 * becomes 3 and wraps to 0. Does nothing while dots is null.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

/**
* 图片循环自动滚动Runnable
*/
class ImageCycleAutoScrollTask implements Runnable {
    final ImageCycleView owner;

    ImageCycleAutoScrollTask(ImageCycleView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.dots != null) {
            owner.currentDot++;
            if (owner.currentDot == owner.dots.length) {
                owner.currentDot = 0;
            }
            owner.adPager.setCurrentItem(owner.currentDot);
        }
    }
}
