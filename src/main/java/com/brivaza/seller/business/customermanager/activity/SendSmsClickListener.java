/*
 * Opens an SMS composer for the number captured at construction. A null from
 * ApkIntents.createSmsIntent means no SMS can be sent, so a tip toast is shown instead.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;
import android.view.View;

import com.brivaza.framework.util.ApkIntents;
import com.brivaza.seller.R;

class SendSmsClickListener implements View.OnClickListener {
	final CustomerDetailActivity activity;
	final String phoneNumber;

	SendSmsClickListener(CustomerDetailActivity activity, String phone) {
		this.activity = activity;
		this.phoneNumber = phone;
	}

	@Override
	public void onClick(View v) {
		Intent intent = ApkIntents.createSmsIntent(activity, phoneNumber);
		if (intent == null)
			activity.showLongToast(activity
					.getString(R.string.general_cannot_send_sms_tip));
		else
			activity.startActivity(intent);
	}

}
