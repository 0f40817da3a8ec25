/*
 * Deletes a tag from local storage: first the customer links for the activity's tag id, then the
 * tag itself, and then it closes the activity.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.db.SellerDao;

class UserTagDeleteRunnable implements Runnable {
	final DeleteTagCallback parent;
	UserTagDeleteRunnable(final DeleteTagCallback parent) {
		this.parent=parent;
	}
	
	@Override
	public void run() {
		// Links are removed first so no customer row still points at the deleted tag.
		SellerDao.deleteCustomerTagsByTag(parent.activity.userTag.getTagId());
		SellerDao.deleteUserTagById(parent.activity.userTag.getTagId());

		parent.activity.finish();
	}
}
