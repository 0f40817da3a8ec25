/*
 * Opens AgreeReturnActivity for a result under request code 1, with the same four extras as
 * AgreeReturnListener: order id, amounts, type 1 and the pay-password flag. Only the order of the
 * putExtra calls differs, and that does not change the Intent.
 */
package com.brivaza.seller.business.returns.activity;

import android.content.Intent;
import android.view.View;

import com.brivaza.seller.model.returns.ReturnsOrder;

class AgreeReturnType1Listener implements View.OnClickListener {

    final ReturnsDetailActivity activity;
    final ReturnsOrder order;
    
    AgreeReturnType1Listener(ReturnsDetailActivity activity,
            ReturnsOrder order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent redirect = new Intent(activity,AgreeReturnActivity.class);
        redirect.putExtra("param_orderid", activity.orderId);
        redirect.putExtra("param_type", 1);
        redirect.putExtra("param_has_pay_password", order.hasPayPassword());
        // activity.amounts is read when the click happens, not when the listener is built, so it
        // carries whatever the detail screen holds at that moment.
        redirect.putExtra("param_amount", activity.amounts);
        activity.startActivityForResult(redirect, 1);
    }

}
