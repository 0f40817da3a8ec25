/*
 * The hosting activity implements this callback to receive the customer tapped in
 * SearchResultFragment.
 */
package com.brivaza.seller.business.customermanager.ui;

import com.brivaza.seller.model.customermanager.Customer;

public interface CustomerSelectListener {
    void onCustomerSelected(Customer customer);
}
