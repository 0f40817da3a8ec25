/*
 * Click handler that finishes SearchNewCustomerActivity for whatever view it is attached to.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	
	final SearchNewCustomerActivity activity;
	
	FinishClickListener(SearchNewCustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
