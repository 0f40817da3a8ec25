/*
 * Ends EntitySumbitResultActivity through its finishWithResult on any click of the view it is
 * attached to.
 */
package com.brivaza.seller.business.shopnewcertificate;

import android.view.View;

class ResultClickListener implements View.OnClickListener {
	final EntitySumbitResultActivity activity;
	
	ResultClickListener(EntitySumbitResultActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final View v) {
		activity.finishWithResult();
	}
}
