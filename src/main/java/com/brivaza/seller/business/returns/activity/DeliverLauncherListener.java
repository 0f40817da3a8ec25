/*
 * Opens DeliverActivity for a result under request code 2. It passes the order id, order sn,
 * return amount, consignee and delivery address.
 */
package com.brivaza.seller.business.returns.activity;

import android.content.Intent;
import android.view.View;

import com.brivaza.seller.model.returns.ReturnsOrder;

class DeliverLauncherListener implements View.OnClickListener {
    final ReturnsDetailActivity activity;

    final ReturnsOrder order;

    DeliverLauncherListener(ReturnsDetailActivity activity, ReturnsOrder order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent redirect = new Intent(activity, DeliverActivity.class);
        redirect.putExtra("param_orderid", activity.orderId);
        // Everything except the order id comes from the ReturnsOrder captured when the listener
        // was built, not from the activity at click time.
        redirect.putExtra("param_ordersn", order.getOrderSn());
        redirect.putExtra("param_amount", order.getReturnAmount());
        // The consignee travels under the buyer-name key.
        redirect.putExtra("param_buyer_name", order.getConsignee());
        redirect.putExtra("param_deliver_address", order.getDeliveryAddress());
        activity.startActivityForResult(redirect, 2);
    }
}
