package com.brivaza.seller.business.returns.activity;

import android.view.View;

/**
 * Same effect as CancelArbitrationListener: it asks for confirmation and does not cancel directly.
 */
class CancelArbitrationButtonListener implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    CancelArbitrationButtonListener(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmCancelArbitration();
    }
}
