/*
 * Forwards every click on its view to openOrderDetail() on the ReturnsDetailActivity given at
 * construction, whatever view was clicked.
 */
package com.brivaza.seller.business.returns.activity;

import android.view.View;

/**
 * Calls openOrderDetail(), as the button, link and entry variants do.
 */
class ReturnsDetailOListenerD implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    ReturnsDetailOListenerD(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openOrderDetail();
    }
}
