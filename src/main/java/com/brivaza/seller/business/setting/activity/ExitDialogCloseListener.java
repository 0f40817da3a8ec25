/*
 * Closes the logout dialog without logging out; it only cancels the dialog, and the activity
 * reference it holds is not used here.
 */
package com.brivaza.seller.business.setting.activity;

import android.app.Dialog;
import android.view.View;

class ExitDialogCloseListener implements View.OnClickListener {

	final SettingActivity activity;

	final Dialog dialog;

	ExitDialogCloseListener(SettingActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}
}
