/*
 * Background job for DeleteContactCallback that deletes the local customer row by the add-contact
 * screen's customerId.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.db.SellerDao;

class DeleteCustomerTask implements Runnable {
	final DeleteContactCallback parent;
	DeleteCustomerTask(DeleteContactCallback parent) {
		this.parent = parent;
	}
	@Override
	public void run() {
		SellerDao.deleteCustomerById(parent.activity.customerId);
	}
	
}
