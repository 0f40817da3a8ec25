/*
 * Reacts to a customer being removed from AddUserTagActivity's selected list: it drops the
 * customer, rebuilds the id string through customerManager, redraws the list and re-enables the
 * add tag button.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.business.customermanager.adapter.CustomerDeleteListener;
import com.brivaza.seller.model.customermanager.Customer;

/**
 * 目前多选客户列表删除的回调监听,在AddUserTagActivity中的自定义的customerlist视图中
 * 
 */
class TagCustomerChangeListener implements CustomerDeleteListener {
	final AddUserTagActivity activity;
	TagCustomerChangeListener(final AddUserTagActivity activity) {
		this.activity=activity;
	}
	
	@Override
	public void onCustomerDelete(Customer customer) {
		// remove(Object) drops only the first equal customer and does nothing if it is absent.
		activity.selectedCustomers.remove(customer);
		// The id string is rebuilt from the list after each removal so both stay in step.
		activity.selectedCustomerIds = activity.customerManager
				.customerListToString(activity.selectedCustomers);
		activity.refreshCustomerList();

		// Enabled even if the list is now empty.
		activity.addTagButton.setEnabled(true);
	}
}
