/*
 * Opens ReturnsRejectActivity for a result under request code 3, with applyType 2. The request
 * code is what tells the two reject flows apart.
 */
package com.brivaza.seller.business.returns.activity;

import android.content.Intent;
import android.view.View;

class RejectReturnType2Listener implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    RejectReturnType2Listener(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent redirect = new Intent(activity, ReturnsRejectActivity.class);
        redirect.putExtra("orderid", activity.orderId);
        redirect.putExtra("applyType", 2);
        activity.startActivityForResult(redirect, 3);
    }
}
