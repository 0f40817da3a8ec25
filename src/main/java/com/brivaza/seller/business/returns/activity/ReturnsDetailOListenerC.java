/*
 * Click handler holding one ReturnsDetailActivity reference. Each click on its view calls
 * openOrderDetail() on that activity.
 */
package com.brivaza.seller.business.returns.activity;

import android.view.View;

/**
 * Opens the order detail through openOrderDetail(), like its sibling listeners.
 */
class ReturnsDetailOListenerC implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    ReturnsDetailOListenerC(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openOrderDetail();
    }
}
