/*
 * Starts a phone call to the number captured at construction. A null from
 * ApkIntents.createCallIntent means no call can be placed, so a tip toast is shown instead; the
 * false flag is passed as is.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.view.View;

import com.brivaza.framework.util.ApkIntents;
import com.brivaza.seller.R;

class PhoneCallClickListener implements View.OnClickListener {
	final CustomerDetailActivity activity;
	final String phoneNumber;
	PhoneCallClickListener(CustomerDetailActivity activity, String phone) {
		this.activity = activity;
		this.phoneNumber = phone;
	}
	@Override
	public void onClick(View v) {
		Intent intent = ApkIntents.createCallIntent(activity, phoneNumber, false);
		if (intent == null)
			activity.showLongToast(activity.getString(R.string.general_cannot_phone_call_tip));
		else
			activity.startActivity(intent);
	}

}
