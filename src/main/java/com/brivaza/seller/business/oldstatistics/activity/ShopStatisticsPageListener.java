/*
 * Keeps the radio buttons in step with swipes: selecting page 0 checks the week button and
 * unchecks the month button, page 1 does the reverse, and any other position changes nothing.
 */
package com.brivaza.seller.business.oldstatistics.activity;

import android.support.v4.view.ViewPager;

class ShopStatisticsPageListener implements ViewPager.OnPageChangeListener {
    final ShopStatisticsActivity activity;

    ShopStatisticsPageListener(ShopStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            activity.monthRadio.setChecked(false);
            activity.weekRadio.setChecked(true);
        }
        if (1 == position) {
            activity.monthRadio.setChecked(true);
            activity.weekRadio.setChecked(false);
        }
    }

    /**
     * Scroll progress and scroll state are ignored; only the final page selection updates the
     * buttons.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
