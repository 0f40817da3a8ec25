/*
 * Routes a click on its view to ReturnsDetailActivity.openOrderDetail(). It keeps only the
 * activity reference given when it was built.
 */
package com.brivaza.seller.business.returns.activity;

import android.view.View;

/**
 * Another entry point to openOrderDetail(), with the same effect as OrderDetailListener.
 */
class ReturnsDetailOListenerB implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    ReturnsDetailOListenerB(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openOrderDetail();
    }
}
