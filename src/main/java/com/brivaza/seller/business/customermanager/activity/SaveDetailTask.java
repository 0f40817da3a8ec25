/*
 * Background job that writes the detail screen's current customer to the local database through
 * SellerDao.saveCustomer, with a null first argument.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.db.SellerDao;

class SaveDetailTask implements Runnable {
	final CustomerDetailActivity activity;
	SaveDetailTask(CustomerDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		SellerDao.saveCustomer(null, activity.customer);
	}

}
