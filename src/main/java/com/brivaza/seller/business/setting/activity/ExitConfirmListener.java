/*
 * Handles the confirm button of the logout dialog that SettingActivity shows. It ends the user
 * session, resets the radar scan conditions, clears the API session and hides the activity's exit
 * button. It then starts LoginActivity for request code 101, and SettingActivity.onActivityResult
 * answers a RESULT_OK reply to that request by opening MainActivity's exit intent.
 */
package com.brivaza.seller.business.setting.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.brivaza.seller.business.login.activity.LoginActivity;
import com.brivaza.seller.business.radarscan.activity.RadarFirstPageActivity;
import com.brivaza.seller.common.api.ApiRequestBase;

class ExitConfirmListener implements View.OnClickListener {

	final SettingActivity activity;
	final Dialog dialog;

	ExitConfirmListener(SettingActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.userSession.logout2();
		RadarFirstPageActivity.resetScanConditions();
		dialog.cancel();
	 	activity.exitButton.setVisibility(View.GONE);

		ApiRequestBase.clearSession();
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.putExtra("login_request_from",
				"login_from_setting");
		activity.startActivityForResult(intent, 101);

	}
}
