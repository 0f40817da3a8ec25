package com.brivaza.seller.business.radarscan.activity;

import com.brivaza.seller.common.view.OuterScrollListener;
import com.brivaza.seller.common.view.OuterScrollView;

/**
 * Every callback is empty, so scroll events sent here have no effect.
 */
class EmptyScrollListener implements OuterScrollListener {
    final RadarScan1Activity activity;

    EmptyScrollListener(RadarScan1Activity radarscan1activity) {
        activity = radarscan1activity;
    }

    @Override
    public void onScrollToTop() {
    }

    @Override
    public void onScroll(OuterScrollView outerscrollview, int i, int j, int k, int l) {
    }

    @Override
    public void onScrollToBottom() {
    }
}
