/*
 * Mirrors a check box onto the detail screen's customer by storing the open or closed auto-group
 * constant, then calls the activity's addBackButton after every toggle in either direction.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.widget.CompoundButton;

import com.brivaza.seller.model.customermanager.Customer;

class AutoGroupCheckListener implements CompoundButton.OnCheckedChangeListener {
	final CustomerDetailActivity activity;
	AutoGroupCheckListener(CustomerDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		if(isChecked) {
			activity.customer.setOpenAutoGroup(Customer.AUTO_GROUP_OPEN);
		} else {
			activity.customer.setOpenAutoGroup(Customer.AUTO_GROUP_CLOSE);
		}
		activity.addBackButton();
	}

}
