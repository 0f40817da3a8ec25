/*
 * Called by CustomerAdapter2 on a checkbox click with the customer, the new checked state and the
 * view carrying the holder tag.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.view.View;

import com.brivaza.seller.model.customermanager.Customer;

public interface OnCustomerCheckListener {

    void onCheckChanged(Customer customer, boolean checked, View view);
}
