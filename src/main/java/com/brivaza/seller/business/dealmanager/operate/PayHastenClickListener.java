/*
 * Handles the pay-reminder button. While the button's tag is false, a press shows the dialog, if
 * any, and sends a reminder for the builder's order through OrderApi. While the tag is true, a
 * press only shows a toast.
 */
package com.brivaza.seller.business.dealmanager.operate;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.business.dealmanager.api.OrderApi;

class PayHastenClickListener implements View.OnClickListener {

    final OrderApi orderApi ;

    final TextView button ;

    final Dialog dialog ;

    final OrderButtonBuilder builder ;

    PayHastenClickListener(OrderButtonBuilder builder , TextView button , Dialog dialog , OrderApi orderApi) {
        this.builder = builder ;
        this.button = button ;
        this.dialog = dialog ;
        this.orderApi = orderApi ;
    }
    @Override
    public void onClick(View v) {
        // The tag must be a Boolean, which addHastenPay sets to false; a null tag would fail when
        // unboxed.
        boolean remindClient = ((Boolean) button.getTag()).booleanValue();
        if (remindClient) {
            ToastUtil.show(builder.context, "已经为您催付了,给买家喘口气吧...");
        } else {
            if (null != dialog) {
                dialog.show();
            }
            orderApi.remind(builder.order.getOrderId(), new BuyerRemindCallback(this));
        }
    }
}
