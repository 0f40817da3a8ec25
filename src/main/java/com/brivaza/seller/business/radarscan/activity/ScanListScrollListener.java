package com.brivaza.seller.business.radarscan.activity;

import android.widget.AbsListView;

/**
 * Compares the last visible row at touch start with the one at idle to tell scroll direction. It
 * also tells whether the list is at its top.
 */
class ScanListScrollListener implements android.widget.AbsListView.OnScrollListener {
    final RadarScan1Activity activity;

    ScanListScrollListener(RadarScan1Activity radarscan1activity) {
        activity = radarscan1activity;
    }

    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    public void onScrollStateChanged(AbsListView abslistview, int i) {
        switch (i) {
            // idle
            case 0:
                // pendingCount holds the last visible position recorded when the touch scroll
                // began.
                if (abslistview.getLastVisiblePosition() > activity.pendingCount) {
                    activity.scanResultScroll.setUpward(true);
                } else {
                    activity.scanResultScroll.setUpward(false);
                }
                if (abslistview.getLastVisiblePosition() == abslistview.getCount() - 1) {
                    activity.scanResultScroll.setIntoTop(false);
                }
                // This check runs after the bottom check. When a short list shows both ends,
                // intoTop ends up true.
                if (abslistview.getFirstVisiblePosition() == 0) {
                    activity.scanResultScroll.setIntoTop(true);
                }
                break;
            // touch scroll started
            case 1:
                activity.pendingCount = abslistview.getLastVisiblePosition();
                break;
            default:
                break;
        }
    }
}
