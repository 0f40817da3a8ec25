/*
 * Background job after a create: it copies the server-assigned id and the screen's customerSource
 * onto the screen's customer, then saves that customer locally, so the stored row carries the new
 * id.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.customermanager.Customer;

class SaveCustomerIdTask implements Runnable {
	final SaveCustomerCallback parent;
	final Customer customer;
	SaveCustomerIdTask(SaveCustomerCallback parent, Customer customer) {
		this.parent = parent;
		this.customer = customer;
	}
	@Override
	public void run() {
		parent.activity.customer.setCustomerId(customer.getCustomerId());
		parent.activity.customer.setCustomerSource(parent.activity.customerSource);
		SellerDao.saveCustomer(null, parent.activity.customer);
	}
}
