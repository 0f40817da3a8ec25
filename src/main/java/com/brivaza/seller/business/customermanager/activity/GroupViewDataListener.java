/*
 * Passes a request for grouped customer data straight to CustomerManager.forwardPage as tag,
 * direction and list, in that order. The grade activity reference is kept but is not used by this
 * method.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.CustomerManager;
import com.brivaza.seller.model.customermanager.CustomerManager.ShowGroupViewDataListener;

import java.util.List;

class GroupViewDataListener implements ShowGroupViewDataListener {
	
	final CustomerGradeActivity activity;
	final CustomerManager manager;
	
	GroupViewDataListener(CustomerGradeActivity activity, CustomerManager manager) {
		this.activity = activity;
		this.manager = manager;
	}
	
	@Override
	public void loadGroupViewData(List<Customer> list, String tag, int direction) {
		manager.forwardPage(tag, direction, list);
	}

}
