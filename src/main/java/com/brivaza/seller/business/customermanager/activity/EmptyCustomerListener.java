/*
 * Delete listener for SearchNewCustomerActivity's customer rows that ignores every delete event,
 * so a delete from the adapter changes nothing here.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.business.customermanager.adapter.CustomerDeleteListener;
import com.brivaza.seller.model.customermanager.Customer;

class EmptyCustomerListener implements CustomerDeleteListener {
	
	final SearchNewCustomerActivity activity;
	
	EmptyCustomerListener(SearchNewCustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCustomerDelete(Customer customer) {
		
	}

}
