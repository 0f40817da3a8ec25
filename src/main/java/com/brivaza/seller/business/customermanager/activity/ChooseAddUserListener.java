/*
 * Answers a confirm dialog shown on AddUserTagActivity: confirming opens AddUserActivity and
 * cancelling does not, but both choices close the current activity.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.Intent;

import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.ConfirmListener;

class ChooseAddUserListener implements ConfirmListener {
	final AddUserTagActivity activity;
	ChooseAddUserListener(final AddUserTagActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onCancel() {
		activity.finish();
	}

	@Override
	public void onConfirm(ConfirmDialog sender) {
		Intent intent = new Intent(activity, AddUserActivity.class);
		activity.startActivity(intent);
		// Finishing after startActivity lets the add-user screen replace this one instead of
		// stacking above it.
		activity.finish();
	}
}
