/*
 * Keeps owner.currentDot in step with the page the user lands on. It gives that page's dot the
 * owner.currentPage background and every other dot owner.pageCount, and restarts auto scroll once
 * paging goes idle.
 */
package com.brivaza.sellerbuyer.ui.activity.view;

import android.support.v4.view.ViewPager;

/**
 * 图片循环页面变换监听器
 */
final class ImageCyclePageListener implements ViewPager.OnPageChangeListener {
    final ImageCycleView owner;

    ImageCyclePageListener(ImageCycleView view) {
        this.owner = view;
    }

    @Override
    public void onPageSelected(int position) {
        owner.currentDot = position;
        // Indexes dots by pager position, so dots needs an entry for every page.
        owner.dots[position].setBackgroundResource(owner.currentPage);

        //清除其他的dot
        for (int i = 0; i < owner.dots.length; i++) {
            if (position != i) {
                owner.dots[i].setBackgroundResource(owner.pageCount);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Auto scroll restarts once paging settles.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            owner.startAutoScroll();
        }
    }
}
