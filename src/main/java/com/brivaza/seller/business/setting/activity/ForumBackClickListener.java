/*
 * Finishes ForumActivity from the top bar close button, leaving the forum whatever the WebView's
 * own history holds.
 */
package com.brivaza.seller.business.setting.activity;

import android.view.View;

class ForumBackClickListener implements View.OnClickListener {

	final ForumActivity activity;

	ForumBackClickListener(ForumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
