/*
 * Click handler for the dismissing button of a tag deletion dialog, bound to one
 * AddUserTagActivity at construction.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
	final AddUserTagActivity activity;
	CancelDeleteListener(final AddUserTagActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Closes the dialog without touching the tag or the activity.
		dialog.dismiss();
	}
}
