package com.brivaza.seller.business.radarscan.activity;

import android.support.v4.view.dw;

/**
 * Only a(int) acts: it passes the page index to selectPage. The other two callbacks are ignored.
 */
class ScanPageChangeListener implements dw {
    final RadarScanActivity activity;

    ScanPageChangeListener(RadarScanActivity radarscanactivity) {
        activity = radarscanactivity;
    }

    public void a(int i) {
        activity.selectPage(i);
    }

    public void a(int i, float f, int j) {
    }

    public void b(int i) {
    }
}
