/*
 * Opens AgreeReturnActivity for agree type 2. It carries the same order id, amounts and
 * pay-password extras as the type 1 listeners.
 */
package com.brivaza.seller.business.returns.activity;

import android.content.Intent;
import android.view.View;

import com.brivaza.seller.model.returns.ReturnsOrder;

class AgreeReturnType2Listener implements View.OnClickListener {
    final ReturnsDetailActivity activity;
    final ReturnsOrder order;

    AgreeReturnType2Listener(ReturnsDetailActivity activity, ReturnsOrder order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent redirect = new Intent(activity, AgreeReturnActivity.class);
        redirect.putExtra("param_type", 2);
        redirect.putExtra("param_orderid", activity.orderId);
        redirect.putExtra("param_amount", activity.amounts);
        redirect.putExtra("param_has_pay_password", order.hasPayPassword());
        // Request code 6 is also used by ConsentReturnListener, so a result under code 6 can come
        // back from either screen.
        activity.startActivityForResult(redirect, 6);
    }
}
