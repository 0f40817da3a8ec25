/*
 * Click handler for a row's delete button. It looks up the customer at its captured position in
 * the adapter's list and passes that customer to the adapter's delete listener.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.view.View;

import com.brivaza.seller.model.customermanager.Customer;

class CustomerDeleteClickListener implements View.OnClickListener {
    final CustomerSearchAdapter adapter;
    final int position;

    CustomerDeleteClickListener(CustomerSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final Customer customer = adapter.customers.get(position);
        adapter.listener.onCustomerDelete(customer);
    }
}
