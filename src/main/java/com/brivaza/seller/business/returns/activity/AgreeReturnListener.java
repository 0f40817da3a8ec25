/*
 * Opens AgreeReturnActivity for a result when clicked. It passes the detail screen's order id and
 * amounts, agree type 1, and whether the order has a payment password.
 */
package com.brivaza.seller.business.returns.activity;

import android.content.Intent;
import android.view.View;

import com.brivaza.seller.model.returns.ReturnsOrder;

class AgreeReturnListener implements View.OnClickListener {
    /**
     * Read at click time for orderId and amounts, and used as the context that starts the next
     * screen.
     */
    final ReturnsDetailActivity activity;
    final ReturnsOrder order;

    AgreeReturnListener(ReturnsDetailActivity activity, ReturnsOrder order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent redirect = new Intent(activity, AgreeReturnActivity.class);
        redirect.putExtra("param_orderid", activity.orderId);
        redirect.putExtra("param_amount", activity.amounts);
        redirect.putExtra("param_type", 1);
        redirect.putExtra("param_has_pay_password", order.hasPayPassword());
        // The outcome returns to ReturnsDetailActivity's onActivityResult under request code 1.
        activity.startActivityForResult(redirect, 1);
    }
}
