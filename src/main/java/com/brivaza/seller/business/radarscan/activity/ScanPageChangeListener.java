package com.brivaza.seller.business.radarscan.activity;

import android.support.v4.view.ViewPager;

/**
 * Only onPageSelected acts: it passes the page index to selectPage. The other two callbacks are ignored.
 */
class ScanPageChangeListener implements ViewPager.OnPageChangeListener {
    final RadarScanActivity activity;

    ScanPageChangeListener(RadarScanActivity activity) {
        this.activity = activity;
    }

    public void onPageSelected(int position) {
        activity.selectPage(position);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
