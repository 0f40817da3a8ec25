package com.brivaza.seller.business.returns.activity;

import android.view.View;

/**
 * Goes through confirmCancelArbitration(), so nothing is cancelled directly on click.
 */
class CancelArbitrationListener implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    CancelArbitrationListener(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmCancelArbitration();
    }
}
