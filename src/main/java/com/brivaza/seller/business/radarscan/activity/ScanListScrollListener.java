/*
 * Tells the activity's scanResultScroll which way a list was scrolled and whether it sits at the
 * top. When a touch scroll starts, the last visible position is saved in pendingCount. When
 * scrolling goes idle, comparing the new last visible position with it sets the upward flag, and
 * reaching the last or the first row sets intoTop.
 */
package com.brivaza.seller.business.radarscan.activity;

import android.widget.AbsListView;

class ScanListScrollListener implements android.widget.AbsListView.OnScrollListener {
    final RadarScan1Activity activity;

    ScanListScrollListener(RadarScan1Activity activity) {
        this.activity = activity;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // idle
            case SCROLL_STATE_IDLE:
                if (view.getLastVisiblePosition() > activity.pendingCount) {
                    activity.scanResultScroll.setUpward(true);
                } else {
                    activity.scanResultScroll.setUpward(false);
                }
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    activity.scanResultScroll.setIntoTop(false);
                }
                // If the whole list fits on screen, both checks hold and this later one wins,
                // which leaves intoTop true.
                if (view.getFirstVisiblePosition() == 0) {
                    activity.scanResultScroll.setIntoTop(true);
                }
                break;
            // touch scroll started
            case SCROLL_STATE_TOUCH_SCROLL:
                activity.pendingCount = view.getLastVisiblePosition();
                break;
            default:
                break;
        }
    }
}
