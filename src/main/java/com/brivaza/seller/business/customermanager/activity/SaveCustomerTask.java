/*
 * Background job after an edit. It deletes the stored tags for the customer's id first, so the
 * save that follows starts with no stored tags for that customer.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.db.SellerDao;

class SaveCustomerTask implements Runnable {
	final SaveContactCallback parent;
	SaveCustomerTask(SaveContactCallback saveContactCallback) {
		this.parent = saveContactCallback;
	}
	@Override
	public void run() {
		SellerDao.deleteCustomerTagsByCustomer(parent.activity.customer.getCustomerId());
		SellerDao.saveCustomer(null, parent.activity.customer);
	}
}
