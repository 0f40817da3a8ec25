/*
 * Removes one phone row and lowers phoneCount by one. It removes the clicked view's grandparent
 * from phoneLayout, so the button must sit two levels inside its row; the add-phone control
 * becomes visible again.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {
	final CustomAddContactActivity activity;
	RemoveItemClickListener(CustomAddContactActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		--activity.phoneCount;
		activity.phoneLayout.removeView((View) v.getParent().getParent());
		activity.addPhoneLayout.setVisibility(View.VISIBLE);
	}

}
