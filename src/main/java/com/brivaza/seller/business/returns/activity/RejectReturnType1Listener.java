/*
 * Opens ReturnsRejectActivity for a result under request code 4, with applyType 1.
 */
package com.brivaza.seller.business.returns.activity;

import android.content.Intent;
import android.view.View;

class RejectReturnType1Listener implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    RejectReturnType1Listener(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent redirect = new Intent(activity, ReturnsRejectActivity.class);
        // This screen reads "orderid" and "applyType", not the "param_" keys the agree screens
        // use.
        redirect.putExtra("orderid", activity.orderId);
        redirect.putExtra("applyType", 1);
        activity.startActivityForResult(redirect, 4);
    }
}
