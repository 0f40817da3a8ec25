/*
 * Click handler on the returns detail screen that forwards any click to openTrackLogistics() on
 * its stored activity.
 */
package com.brivaza.seller.business.returns.activity;

import android.view.View;

/**
 * Calls openTrackLogistics() on the detail screen.
 */
class ReturnsDetailRListener implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    ReturnsDetailRListener(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openTrackLogistics();
    }
}
