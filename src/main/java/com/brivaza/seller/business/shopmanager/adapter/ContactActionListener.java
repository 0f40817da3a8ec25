/*
 * Handles the choice made in the contact menu for a news item, acting on the ShopNewsAdapter's
 * clickedDynamic and starting screens from the adapter's activity. Item 0 opens a one-to-one chat
 * with that item's user. Any other item opens the customer detail when the user is already a
 * customer, or the add-contact screen otherwise.
 */
package com.brivaza.seller.business.shopmanager.adapter;

import android.content.Intent;

import com.brivaza.seller.business.chat.activity.ChatOneToOneActivity;
import com.brivaza.seller.business.customermanager.activity.CustomAddContactActivity;
import com.brivaza.seller.business.customermanager.activity.CustomerDetailActivity;
import com.brivaza.seller.common.dialog.MenuDialog;
import com.brivaza.seller.common.dialog.MenuItemListener;

/**
 * 
 * 点击联系他回调的listener
 */
class ContactActionListener implements MenuItemListener {
    
    final ShopNewsAdapter adapter;
    
    ContactActionListener(ShopNewsAdapter adapter) {
        super();
        this.adapter = adapter;
    }
   
    @Override
    public void onMenuItemClick(MenuDialog dialog, int position) {
        if (position == 0) {
            Intent intent = ChatOneToOneActivity.createIntent(adapter.activity, adapter.clickedDynamic.getUserId());
            adapter.activity.startActivity(intent);
        } else {
            //表示是否为客户
            if (adapter.clickedDynamic.getIsCustomer()) {
                Intent intent = new Intent(adapter.activity, CustomerDetailActivity.class);
                intent.putExtra("customerid", adapter.clickedDynamic.getCustomerId()); 
                // The two launches use request codes 1 and 0, so results coming back to the
                // activity can be told apart by code.
                adapter.activity.startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(adapter.activity, CustomAddContactActivity.class);
                intent.putExtra("addtype", "4");
                // The add-contact screen gets the id as an int, so getUserId must hold decimal
                // digits or parseInt throws NumberFormatException; the chat path passes the same
                // id as a string.
                intent.putExtra("user_id", Integer.parseInt(adapter.clickedDynamic.getUserId()));
                intent.putExtra("customer_source", 1);
                adapter.activity.startActivityForResult(intent, 0);
            }
        }
    }
}
