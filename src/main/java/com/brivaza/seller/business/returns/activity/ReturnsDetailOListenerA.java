/*
 * Any click on the view this is set on calls openOrderDetail() on the ReturnsDetailActivity passed
 * to the constructor. The clicked view is ignored.
 */
package com.brivaza.seller.business.returns.activity;

import android.view.View;

/**
 * Same effect as OrderDetailListener, OrderDetailLinkListener and OrderDetailEntryListener.
 */
class ReturnsDetailOListenerA implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    ReturnsDetailOListenerA(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openOrderDetail();
    }
}
