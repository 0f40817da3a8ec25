/*
 * Click handler that calls confirmCancelArbitration() on the ReturnsDetailActivity passed in.
 * Which view was clicked makes no difference.
 */
package com.brivaza.seller.business.returns.activity;

import android.view.View;

/**
 * Same effect as CancelArbitrationListener: it asks for confirmation and does not cancel directly.
 */
class ReturnsDetailTListener implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    ReturnsDetailTListener(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmCancelArbitration();
    }
}
