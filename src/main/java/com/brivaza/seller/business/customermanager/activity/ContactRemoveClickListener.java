/*
 * Removes an address row from the contact screen when its delete control is clicked. It also
 * lowers the activity's address count, shows the add-address control again and clears the stored
 * address that matches the row's tag.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

class ContactRemoveClickListener implements View.OnClickListener {
	final CustomAddContactActivity activity;
	ContactRemoveClickListener(final CustomAddContactActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.addressCount--;
  	    activity.addAddressLayout.setVisibility(View.VISIBLE);
		// The row is the clicked view's grandparent, so the delete control must sit exactly two
		// levels inside the row.
		activity.addressLayout.removeView((View) v.getParent().getParent());
		
		// An untagged or unknown tag clears the "other" address.
		String tag = v.getTag() == null ? "" : v.getTag().toString();
		if ("tag_shop_address".equals(tag)) {
			activity.clearCustomerAddress();
		} else if ("tag_office_address".equals(tag)) {
			activity.clearOfficeAddress();
		} else {
			activity.clearOtherAddress();
		}
	}
}
