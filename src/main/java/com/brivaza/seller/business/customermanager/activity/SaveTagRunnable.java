/*
 * Passes one user tag to SellerDao.saveUserTag off the main thread; SaveUserTagCallback starts it
 * on a new Thread after a successful save.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.customermanager.Customer.UserTag;
import com.j256.ormlite.dao.Dao;

class SaveTagRunnable implements Runnable {

	final SaveUserTagCallback callback;
	final UserTag tag;
	
	SaveTagRunnable(SaveUserTagCallback callback, UserTag tag) {
		this.callback = callback;
		this.tag = tag;
	}

	@Override
	public void run() {
		SellerDao.saveUserTag((Dao) null, tag);
	}

}
