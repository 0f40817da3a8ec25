/*
 * Background job after a customer load: it saves the detail screen's customer, then saves that
 * customer's tag list as user tags.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.db.SellerDao;

class SaveTagsTask implements Runnable {
	final LoadCustomerCallback parent;
	SaveTagsTask(LoadCustomerCallback parent) {
		this.parent = parent;
	}
	@Override
	public void run() {
		SellerDao.saveCustomer(null, parent.activity.customer);
		SellerDao.saveUserTags(parent.activity.customer.getTagList());
	}

}
