/*
 * Opens ReturnsConsentActivity for a result under request code 6. The only extra it passes is the
 * order id.
 */
package com.brivaza.seller.business.returns.activity;

import android.content.Intent;
import android.view.View;

class ConsentReturnListener implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    ConsentReturnListener(ReturnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent redirect = new Intent(activity, ReturnsConsentActivity.class);
        redirect.putExtra("param_orderid", activity.orderId);
        activity.startActivityForResult(redirect, 6);
    }
}
