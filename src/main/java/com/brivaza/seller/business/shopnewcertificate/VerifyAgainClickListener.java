/*
 * Starts a new certification from the done screen: it opens the fill form and finishes
 * EntityVerifyDone, so pressing back does not return to it.
 */
package com.brivaza.seller.business.shopnewcertificate;

import android.content.Intent;
import android.view.View;

class VerifyAgainClickListener implements View.OnClickListener {
	final EntityVerifyDone activity;

	VerifyAgainClickListener(EntityVerifyDone activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent onceAgainIntent = new Intent(activity,
				EntityVerifyBodysActivity.class);
		activity.startActivity(onceAgainIntent);
		activity.finish();
	}
}
