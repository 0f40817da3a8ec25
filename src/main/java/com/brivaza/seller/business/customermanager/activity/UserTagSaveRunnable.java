/*
 * Saves a new or edited tag locally and syncs its members. The tag is stored and added to every
 * customer in selectedCustomers. When an existing tag is edited (userTag non-null, tagId above
 * zero), customers who were in it before but are no longer selected are removed from it.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.Customer.UserTag;
import com.j256.ormlite.dao.Dao;

import java.util.List;

class UserTagSaveRunnable implements Runnable {
	final SaveTagCallback parent;
	final UserTag tag;
	UserTagSaveRunnable(final SaveTagCallback parent, final UserTag tag) {
		this.parent=parent;
		this.tag=tag;
	}
	
	@Override
	public void run() {
		List<Customer> customerList = null;
		// Old members are read before the save so the comparison uses the previous membership.
		if (parent.activity.userTag != null && parent.activity.tagId > 0) {
			// 获取之前分组的用户列表
			customerList = SellerDao.getCustomersByTag(parent.activity.userTag);
		}

		// 保存标签到数据库
		SellerDao.saveUserTag((Dao) null, tag);

		SellerDao.addTagToCustomers(parent.activity.selectedCustomers, tag);

		if (parent.activity.userTag != null
				&& parent.activity.tagId > 0) {
			// Walking backward keeps unvisited indexes valid after remove: with three customers,
			// removing index 2 leaves indexes 0 and 1 unchanged.
			int customerIndex = customerList.size() - 1;
			while (customerIndex >= 0) {
				Customer customer = customerList.get(customerIndex);
				// contains uses Customer equality, so any customer equal to a selected one counts
				// as still in the tag.
				if (parent.activity.selectedCustomers.contains(customer))
					customerList.remove(customerIndex);
				customerIndex--;
			}

			if (!customerList.isEmpty()) {
				SellerDao.removeCustomersFromTag(parent.activity.tagId,
						customerList);
			}
		}

		parent.activity.finish();
	}
}
