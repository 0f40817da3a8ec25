/*
 * Forwards every click on its view to confirmCancelArbitration() on the ReturnsDetailActivity it
 * was constructed with.
 */
package com.brivaza.seller.business.returns.activity;

import android.view.View;

/**
 * Goes through confirmCancelArbitration(), so nothing is cancelled directly on click.
 */
class ReturnsDetailTListenerB implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    ReturnsDetailTListenerB(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.confirmCancelArbitration();
    }
}
