/*
 * Click handler for a phone field that cannot be edited: it only shows a fixed long toast and
 * changes nothing on the screen.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

class PhoneLockClickListener implements View.OnClickListener {
	final CustomAddContactActivity activity;
	PhoneLockClickListener(CustomAddContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showLongToast("线上客户手机号码不能修改!");
	}

}
