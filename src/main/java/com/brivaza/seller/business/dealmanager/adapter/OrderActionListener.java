/*
 * Hooks that OrderListAdapter calls while binding rows: openOrderDetail receives each row's detail
 * layout, and bindTakeButtons receives both action buttons whenever they are shown.
 */
package com.brivaza.seller.business.dealmanager.adapter;

import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.model.dealmanage.OrderList;

public interface OrderActionListener {
    void openOrderDetail(View v, OrderList item, Class<?> cls, int position);
    void bindTakeButtons(TextView button1, TextView button2, OrderList item, int position);
}
