/*
 * Routes a customer checkbox change in SelectCustomerActivity to one of two handlers, depending on
 * the activity's source value.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

import com.brivaza.seller.business.customermanager.adapter.OnCustomerCheckListener;
import com.brivaza.seller.model.customermanager.Customer;

class CustomerCheckedListener implements OnCustomerCheckListener {

	final SelectCustomerActivity activity;
	
	CustomerCheckedListener(SelectCustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckChanged(Customer customer, boolean isChecked, View view) {
		// Only the source "push_newstyle" uses selectCustomer; every other value toggles. source
		// must be non-null, or equals throws here.
		if(activity.source.equals("push_newstyle")){
			activity.selectCustomer(view, isChecked, customer);
		}else{
			activity.toggleCustomer(view, isChecked, customer);
		}
	}
}
