package com.brivaza.seller.business.returns.activity;

import android.view.View;

/**
 * Calls openTrackLogistics() on the detail screen.
 */
class TrackLogisticsListener implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    TrackLogisticsListener(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openTrackLogistics();
    }
}
