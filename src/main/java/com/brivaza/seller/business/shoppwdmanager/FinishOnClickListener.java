/*
 * A click handler that finishes the ResetPwdActivity it was built with whenever the attached view
 * is clicked.
 */
package com.brivaza.seller.business.shoppwdmanager;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

	final ResetPwdActivity activity;
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

	FinishOnClickListener(ResetPwdActivity activity) {
		this.activity = activity;
	}
}
