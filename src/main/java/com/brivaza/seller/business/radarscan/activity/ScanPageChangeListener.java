package com.brivaza.seller.business.radarscan.activity;

import android.support.v4.view.ViewPager;

/**
 * Only onPageSelected acts: it passes the page index to selectPage. The other two callbacks are ignored.
 */
class ScanPageChangeListener implements ViewPager.OnPageChangeListener {
    final RadarScanActivity activity;

    ScanPageChangeListener(RadarScanActivity radarscanactivity) {
        activity = radarscanactivity;
    }

    public void onPageSelected(int i) {
        activity.selectPage(i);
    }

    public void onPageScrolled(int i, float f, int j) {
    }

    public void onPageScrollStateChanged(int i) {
    }
}
