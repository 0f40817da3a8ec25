/*
 * Gives RadarScan1Activity an OuterScrollListener whose three callbacks all do nothing, so scroll
 * events from an OuterScrollView are accepted and ignored.
 */
package com.brivaza.seller.business.radarscan.activity;

import com.brivaza.seller.common.view.OuterScrollListener;
import com.brivaza.seller.common.view.OuterScrollView;

class EmptyScrollListener implements OuterScrollListener {
    final RadarScan1Activity activity;

    EmptyScrollListener(RadarScan1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollToTop() {
    }

    @Override
    public void onScroll(OuterScrollView view, int l, int t, int oldl, int oldt) {
    }

    @Override
    public void onScrollToBottom() {
    }
}
